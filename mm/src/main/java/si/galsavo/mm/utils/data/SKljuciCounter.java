/*
 * Carries one counter: its code, the numeric value and a formatted string for that value. The two
 * value fields are set separately and never synchronised here. Setting counterValue to 42 leaves
 * counterFormattedValue as it was.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class SKljuciCounter implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sifra;
	private Long counterValue;
	private String counterFormattedValue;

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public Long getCounterValue() {
		return counterValue;
	}

	public void setCounterValue(Long counterValue) {
		this.counterValue = counterValue;
	}

	public String getCounterFormattedValue() {
		return counterFormattedValue;
	}

	public void setCounterFormattedValue(String counterFormattedValue) {
		this.counterFormattedValue = counterFormattedValue;
	}
}
