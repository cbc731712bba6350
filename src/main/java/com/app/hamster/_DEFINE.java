/*
 * Shared game constants: rotating hint messages for the shop and the hand-over screen, dialog and
 * notification texts, millisecond time units, the starting money, and fixed ids for child hamsters
 * and items. _PlayerData.load uses FIRST_MONEY as the default gold for a fresh save.
 */
package com.app.hamster;

public class _DEFINE {
	//広告関連
	public final static String ADURL = "http://ad.example/apps/bokunohamster_android/";

	/* 共通文字列 */
	// ショップ
	public final static String[] LIST1 = new String[] {
			"ここでは子ハムやアイテムを\n買うことが出来ます",
			"どんなハムスターに育つか\n私も楽しみです！",
			"お金は計画的に\n使ってくださいね",
			"高価な子ハムほど\n珍しいハムスターに育ちますよ",
			"責任を持って\n大切に育ててあげて下さい",
			"子ハムによって大人になる早さが\n違ってきますよ",
			"ハムスターを長い間放おっておくと\n病気になってしまいます",
			"ハムスターは段々と老いていき\nかなり時間が経つと高齢になります",
			"ハムスターによって好き嫌いがあるので\n好きな食べ物を与えて下さい",
			"ハムスターのごはんは\n農場で収穫して下さい",
			"アイテムはどれも\nハムスター育成の為に必要です",
			"注射は実際に打たないと\n効果がありませんよ",
			"ゲージ内でハムスターをタッチすると\n詳細な情報が見れますよ", };

	// 引き渡し時
	public final static String[] LIST2 = new String[] {
			"ここでは育てたハムスターを\n引渡すことが出来ます",
			"大切に育てたハムスターほど\n評価が良くなりますね",
			"引き渡し履歴を見ると\n今まで育てたハムスターが分かります",
			"ハムスターを引き渡すと\nお金を受け取れます",
			"とっても可愛く\n育っていますね",
			"査定評価はSからEまであって\nSの方が引渡額も高いですよ",
			"ハムスターを沢山育てて立派な\nハムスターゲージにして下さい",
			"これからもハムスターの育成を\nよろしくお願いします",
			"私の査定評価は正確です\n色んな要素が関係してますから",
			"評価には満腹感や\n体重なども考慮されます",
			"引き渡されたハムスターは\n日本中で元気にしています",
			"ハムスターが落としたウンチは\nお掃除してあげて下さい",
			"ハムスターが落としたウンチは\nお掃除してあげて下さい", };

	public final static String NG_MES = "ハムスターがいません";
	public final static String MES1 = "ハムスターを育成するには、子ハムが必要です。ショップへ移動しますか？";
	public final static String MES2 = "ゲージはハムスターでいっぱいです。引き渡してから購入して下さい。";

	/**
	 * Notification-style messages in quotes, for a dirty cage, hunger, old age and sickness.
	 */
	public final static String SERVICE_MES1 = "「チュー！ゲージが汚れてるよ\uff5e！綺麗にお掃除してください…」";
	public final static String SERVICE_MES2 = "「ギュルゥゥゥー！お腹ペコペコです！ご飯をくださいm(._.)m」";
	public final static String SERVICE_MES3 = "「ハムスターが、もうすぐおじいさんになりそうです…」";
	public final static String SERVICE_MES4 = "「チュー！病気になってしまいました。お薬注射してください。」";
	/**
	 * SERVICE_MES5_1 and SERVICE_MES5_2 are the two halves of one message, to be joined around a
	 * name: SERVICE_MES5_1 + name + SERVICE_MES5_2.
	 */
	public final static String SERVICE_MES5_1 = "「子ハムが『";
	public final static String SERVICE_MES5_2 = "』に成長したチュー！」";

	/**
	 * The text ends with a newline, so anything placed after it starts on its own line.
	 */
	public final static String TWEET_APPEND = "【無料】育成ゲームぼくのハムスター #ぼくハム \n";

	public final static long MILLTIME = 1000;
	/**
	 * Values are in milliseconds: SECTIME is 1000 ms, so MINTIME is 1000 * 60 = 60000 ms.
	 */
	public final static long SECTIME = 1000;
	public final static long MINTIME = SECTIME * 60;

	/**
	 * Used as the default for "_gold" when no saved value exists, so a new player starts with 100.
	 */
	public final static int FIRST_MONEY = 100;// 初期所持金

	public final static int FIRST_CHILD_ID_1 = 1;// 初期に貰えるハムスター
	public final static int FIRST_CHILD_ID_2 = 41;
	public final static int FIRST_CHILD_ID_3 = 49;
	public final static int LAST_CHILD_ID_1 = 5;// 最後の子ハムスター
	public final static int ROTAI = 40;
	public final static int KONETU = 39;

	public final static int PURAZUMA_ID = 7;
	public final static int DAIFUN_ID = 6;
	public final static int KUSURI1_ID = 8;
	public final static int KUSURI2_ID = 9;
	public final static int TOTI1_ID = 10;
	public final static int TOTI2_ID = 11;
	public final static int TOTI3_ID = 12;

}
