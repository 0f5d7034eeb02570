/*
 * Holds Japanese text for keys 0 to 27 in an IntHashtable filled per instance. StringsFactory
 * builds it for locale code 1784741888, and LocalizedStrings returns its values, using English
 * only where a lookup yields null.
 */
package net.jalrinor.locale;

import net.rim.device.api.util.IntHashtable;

class JapaneseStrings implements Strings {
  private IntHashtable resources = buildResources();

  private static IntHashtable buildResources() {
    IntHashtable resources = new IntHashtable();

    resources.put(8, "今すぐ購入");
    resources.put(4, "キャンセル");
    resources.put(3, "ログイン");
    resources.put(14, "保存");
    // Unlike the other tables, the BlackBerry ID phrase comes before the line break here.
    resources.put(5, "BlackBerry IDを使用して\nログイン");
    resources.put(24, "操作はキャンセルされました。");
    resources.put(9, "購入を確認");
    resources.put(20, "クレジットカードx5555");
    resources.put(16, "デジタル商品は見つかりません");
    resources.put(1, "メール:");
    resources.put(27, "不正アプリケーション");
    resources.put(12, "ライセンスキー: ");
    resources.put(6, "ログインしています...");
    resources.put(2, "パスワード:");
    resources.put(19, "支払い方法:");
    resources.put(17, "支払いサーバーエラー");
    resources.put(10, "購入結果: ");
    resources.put(0, "購入しています...");
    resources.put(26, "取得しています...");
    resources.put(11, "状態メッセージ: ");
    resources.put(15, "成功");
    resources.put(25, "既存の購入品が正常に取得されました。");
    resources.put(21, "税金:");
    resources.put(22, "合計(USD):");
    resources.put(13, "トランザクションID: ");
    resources.put(18, "不明なエラー");
    resources.put(23, "結果を編集");
    resources.put(7, "購入");

    return resources;
  }

  /**
   * A key outside 0 to 27 finds no entry in this table.
   */
  public String getString(int resourceKey) {
    return (String) resources.get(resourceKey);
  }

  public int getCode() {
    return 1784741888;
  }
}
