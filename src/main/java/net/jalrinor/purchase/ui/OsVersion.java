package net.jalrinor.purchase.ui;

import net.rim.device.api.system.CodeModuleManager;

class OsVersion {

    private OsVersion() {}

    /**
     * Returns the first five characters of the net_rim_os module version,
     * with fallbacks when it cannot be read.
     */
    public static String getNetRimOsVersion() {
        int[] handles = CodeModuleManager.getModuleHandles();
        
        if (handles != null) {
            // Stops at the first module named net_rim_os.
            for (int i = 0; i < handles.length; i++) {
                String name = CodeModuleManager.getModuleName(handles[i]);
                
                if (name != null && name.equals("net_rim_os")) {
                    String ver = CodeModuleManager.getModuleVersion(handles[i]);
                    
                    // Needs five characters; a shorter or missing version string gives "10.0.0".
                    if (ver != null && ver.length() >= "x.x.x".length()) {
                        ver = ver.substring(0, "x.x.x".length());
                        
                        // A dot at index 1 means a single-digit major version such as "5.0.0";
                        // anything else gives "4.2.0".
                        if (ver.charAt(1) == '.') {
                            return ver;
                        } else {
                            return "4.2.0";
                        }
                    } else {
                        return "10.0.0";
                    }
                }
            }

            // No matching module, or no handle list, falls back to "4.2.0".
            return "4.2.0";
        } else {
            return "4.2.0";
        }
    }
}
