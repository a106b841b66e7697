package si.galsavo.mm.utils.data;

/** BalanceData. */
public class BalanceData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
