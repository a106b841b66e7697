/*
 * Describes one row of a financial indicators table: a text cell captioned as a month and three
 * right-aligned BigDecimal cells, plus a nested holder for three column totals. The id carries no
 * table annotation, so only the four annotated getters are marked as columns. The row class and
 * the nested sum class share no state.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;

public class FinancialIndicatorsTableData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String strValue1;
	private BigDecimal numValue1;
	private BigDecimal numValue2;
	private BigDecimal numValue3;

	public FinancialIndicatorsTableData() {
	}

	/**
	 * Arguments are taken in the order id, label, then the three numeric cells. Mixing up the
	 * three BigDecimal arguments still compiles but puts values under the wrong captions.
	 */
	public FinancialIndicatorsTableData(Long id, String strValue1, BigDecimal numValue1, BigDecimal numValue2, BigDecimal numValue3) {
		this.id = id;
		this.strValue1 = strValue1;
		this.numValue1 = numValue1;
		this.numValue2 = numValue2;
		this.numValue3 = numValue3;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "MONTH_NS")
	public String getStrValue1() {
		return strValue1;
	}

	public void setStrValue1(String strValue1) {
		this.strValue1 = strValue1;
	}

	/**
	 * Each numeric getter declares right alignment, while the month text column declares none.
	 */
	@TableProperties(captionKey = "NUM_VALUE1", alignment = Alignment.RIGHT)
	public BigDecimal getNumValue1() {
		return numValue1;
	}

	public void setNumValue1(BigDecimal numValue1) {
		this.numValue1 = numValue1;
	}

	@TableProperties(captionKey = "NUM_VALUE2", alignment = Alignment.RIGHT)
	public BigDecimal getNumValue2() {
		return numValue2;
	}

	public void setNumValue2(BigDecimal numValue2) {
		this.numValue2 = numValue2;
	}

	@TableProperties(captionKey = "NUM_VALUE3", alignment = Alignment.RIGHT)
	public BigDecimal getNumValue3() {
		return numValue3;
	}

	public void setNumValue3(BigDecimal numValue3) {
		this.numValue3 = numValue3;
	}

	/**
	 * Holds one total per numeric column, named to match numValue1 to numValue3. It has only the
	 * full constructor, so every instance starts with all three totals given, and any of them may
	 * be null.
	 */
	public static class FinancialIndicatorsSumData implements Serializable {
		private static final long serialVersionUID = 1L;

		private BigDecimal numValue1Sum;
		private BigDecimal numValue2Sum;
		private BigDecimal numValue3Sum;

		public FinancialIndicatorsSumData(BigDecimal numValue1Sum, BigDecimal numValue2Sum, BigDecimal numValue3Sum) {
			this.numValue1Sum = numValue1Sum;
			this.numValue2Sum = numValue2Sum;
			this.numValue3Sum = numValue3Sum;
		}

		public BigDecimal getNumValue1Sum() {
			return numValue1Sum;
		}

		public void setNumValue1Sum(BigDecimal numValue1Sum) {
			this.numValue1Sum = numValue1Sum;
		}

		public BigDecimal getNumValue2Sum() {
			return numValue2Sum;
		}

		public void setNumValue2Sum(BigDecimal numValue2Sum) {
			this.numValue2Sum = numValue2Sum;
		}

		public BigDecimal getNumValue3Sum() {
			return numValue3Sum;
		}

		public void setNumValue3Sum(BigDecimal numValue3Sum) {
			this.numValue3Sum = numValue3Sum;
		}
	}
}
