package net.rim.device.api.system;

/**
 * Stand-in for a module group of the device: a version and the names of its modules.
 */
public final class CodeModuleGroup {

	private final String version;
	private final String[] modules;

	CodeModuleGroup(String version, String[] modules) {
		this.version = version;
		this.modules = modules;
	}

	public String getVersion() {
		return version;
	}

	public boolean containsModule(String name) {
		for (int i = 0; i < modules.length; i++) {
			if (modules[i].equals(name)) {
				return true;
			}
		}
		return false;
	}
}
