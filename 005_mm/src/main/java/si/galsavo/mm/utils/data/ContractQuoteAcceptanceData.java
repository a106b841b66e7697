package si.galsavo.mm.utils.data;

/** ContractQuoteAcceptanceData. */
public class ContractQuoteAcceptanceData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
