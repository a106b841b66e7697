package si.galsavo.mm.utils.data;

/** FinancialIndicatorsTableData. */
public class FinancialIndicatorsTableData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
