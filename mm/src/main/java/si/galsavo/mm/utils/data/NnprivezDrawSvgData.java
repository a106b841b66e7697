/*
 * Bundles a list of NnprivezSvgData rows with a showAll flag for one draw request. Both are set by
 * the constructor and can be replaced later.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.List;

public class NnprivezDrawSvgData implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean showAll;
	private List<NnprivezSvgData> nnprivezSvgData;

	/**
	 * The list is stored as given, not copied, and null is accepted.
	 */
	public NnprivezDrawSvgData(boolean showAll, List<NnprivezSvgData> nnprivezSvgData) {
		this.showAll = showAll;
		this.nnprivezSvgData = nnprivezSvgData;
	}

	public boolean isShowAll() {
		return showAll;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public List<NnprivezSvgData> getNnprivezSvgData() {
		return nnprivezSvgData;
	}

	public void setNnprivezSvgData(List<NnprivezSvgData> nnprivezSvgData) {
		this.nnprivezSvgData = nnprivezSvgData;
	}
}
