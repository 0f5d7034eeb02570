/*
 * Holds Portuguese text for keys 0 to 27, written into an IntHashtable whenever an instance is
 * constructed. StringsFactory creates it for locale code 1886667346, and LocalizedStrings keeps it
 * until the default locale code changes, taking English text only for keys that return null.
 */
package net.jalrinor.locale;

import net.rim.device.api.util.IntHashtable;

class PortugueseStrings implements Strings {
  private IntHashtable resources = buildResources();

  private static IntHashtable buildResources() {
    IntHashtable resources = new IntHashtable();

    resources.put(8, "Comprar agora");
    resources.put(4, "Cancelar");
    resources.put(3, "Efetuar login");
    resources.put(14, "Salvar");
    // The newline in this value breaks the label onto two lines.
    resources.put(5, "Efetuar login com o\nBlackBerry ID");
    resources.put(24, "Operação cancelada.");
    resources.put(9, "Confirmar compra");
    resources.put(20, "Cartão de crédito x5555");
    resources.put(16, "Produto digital não encontrado");
    resources.put(1, "E-mail:");
    resources.put(27, "Aplicativo ilegal");
    resources.put(12, "Chave de licença: ");
    resources.put(6, "Efetuando login...");
    resources.put(2, "Senha:");
    resources.put(19, "Método de pagamento");
    resources.put(17, "Erro no servidor de pagamento");
    resources.put(10, "Resultado da compra: ");
    resources.put(0, "Comprando...");
    resources.put(26, "Recuperando...");
    resources.put(11, "Mensagem de status ");
    resources.put(15, "Operação bem-sucedida");
    resources.put(25, "Compras existentes recuperadas com sucesso.");
    resources.put(21, "Imposto:");
    resources.put(22, "Total (USD):");
    resources.put(13, "ID da transação: ");
    resources.put(18, "Erro desconhecido");
    resources.put(23, "Editar resultado");
    resources.put(7, "Comprar");

    return resources;
  }

  /**
   * The cast is valid because buildResources stores only String values.
   */
  public String getString(int resourceKey) {
    return (String) resources.get(resourceKey);
  }

  /**
   * refreshStrings compares this with the default locale code, so it must equal the StringsFactory
   * case for this class.
   */
  public int getCode() {
    return 1886667346;
  }
}
