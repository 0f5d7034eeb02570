/*
 * Gives Spanish text for keys 0 to 27 from an IntHashtable that each instance fills at
 * construction. StringsFactory returns it for locale code 1702035456. LocalizedStrings checks
 * getCode against the default locale before each lookup, then reads values through getString.
 */
package net.jalrinor.locale;

import net.rim.device.api.util.IntHashtable;

class SpanishStrings implements Strings {
  /**
   * Not shared between instances, because buildResources makes a new table on each call.
   */
  private IntHashtable resources = buildResources();

  private static IntHashtable buildResources() {
    IntHashtable resources = new IntHashtable();

    resources.put(8, "Comprar");
    resources.put(4, "Cancelar");
    resources.put(3, "Iniciar sesión");
    resources.put(14, "Guardar");
    resources.put(5, "Inicie sesión con su\nBlackBerry ID");
    resources.put(24, "Operación cancelada.");
    resources.put(9, "Confirmar la compra");
    resources.put(20, "Tarjeta de crédito x5555");
    resources.put(16, "No se ha encontrado el artículo digital");
    resources.put(1, "Correo electrónico:");
    resources.put(27, "Aplicación no válida");
    resources.put(12, "Clave de licencia: ");
    resources.put(6, "Iniciando sesión...");
    resources.put(2, "Contraseña:");
    resources.put(19, "Forma de pago:");
    resources.put(17, "Error del servidor de pago");
    resources.put(10, "Resultado de compra: ");
    resources.put(0, "Comprando...");
    resources.put(26, "Recuperando...");
    // Several values, such as this one and key 12, end in a space that getString returns
    // unchanged.
    resources.put(11, "Mensaje de estado ");
    resources.put(15, "Éxito");
    resources.put(25, "Se han recuperado correctamente las compras existentes.");
    resources.put(21, "Impuestos:");
    resources.put(22, "Total (USD):");
    resources.put(13, "ID de transacción: ");
    resources.put(18, "Error desconocido");
    resources.put(23, "Editar resultado");
    resources.put(7, "Comprar");

    return resources;
  }

  public String getString(int resourceKey) {
    return (String) resources.get(resourceKey);
  }

  /**
   * Must match the StringsFactory case for this class.
   */
  public int getCode() {
    return 1702035456;
  }
}
