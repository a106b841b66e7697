/*
 * Form bean holding two description strings, each with its own caption key.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;

public class WorkOrdersServicesViewData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nnstatdnOpis;
	private String nnstatstoOpis;

	@FormProperties(captionKey = "NNSTATDN_OPIS")
	public String getNnstatdnOpis() {
		return nnstatdnOpis;
	}

	public void setNnstatdnOpis(String nnstatdnOpis) {
		this.nnstatdnOpis = nnstatdnOpis;
	}

	@FormProperties(captionKey = "NNSTATSTO_OPIS")
	public String getNnstatstoOpis() {
		return nnstatstoOpis;
	}

	public void setNnstatstoOpis(String nnstatstoOpis) {
		this.nnstatstoOpis = nnstatstoOpis;
	}

	/**
	 * Property-name constants matching the fields, so callers can name these properties without
	 * string literals; they must change along with the field and getter names.
	 */
	public static final String NNSTATDN_OPIS = "nnstatdnOpis";
	public static final String NNSTATSTO_OPIS = "nnstatstoOpis";
}
