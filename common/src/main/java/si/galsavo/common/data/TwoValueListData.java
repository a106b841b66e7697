/*
 * Holds two lists of decimal values, both empty at construction unless lists are passed in. The
 * two-argument constructor keeps the given lists themselves, null included, and nothing checks
 * that the lists have the same length.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TwoValueListData implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BigDecimal> firstValueList = new ArrayList<>();
	private List<BigDecimal> secondValueList = new ArrayList<>();

	public TwoValueListData() {
	}

	public TwoValueListData(List<BigDecimal> firstValueList, List<BigDecimal> secondValueList) {
		this.firstValueList = firstValueList;
		this.secondValueList = secondValueList;
	}

	public List<BigDecimal> getFirstValueList() {
		return firstValueList;
	}

	public void setFirstValueList(List<BigDecimal> firstValueList) {
		this.firstValueList = firstValueList;
	}

	public List<BigDecimal> getSecondValueList() {
		return secondValueList;
	}

	public void setSecondValueList(List<BigDecimal> secondValueList) {
		this.secondValueList = secondValueList;
	}
}
