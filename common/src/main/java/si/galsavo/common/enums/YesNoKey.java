/*
 * A yes/no value in three encodings: the engVal letter (Y/N), the sloVal letter (D/N) and the
 * number 1 or 0.
 */
package si.galsavo.common.enums;

public enum YesNoKey {
	YES("Y", "D", 1),
	NO("N", "N", 0);

	private final String eng;
	private final String slo;
	private final int num;

	YesNoKey(String eng, String slo, int num) {
		this.eng = eng;
		this.slo = slo;
		this.num = num;
	}

	public String engVal() {
		return eng;
	}

	public String sloVal() {
		return slo;
	}

	public int numVal() {
		return num;
	}
}
