package si.galsavo.mm.utils.data;

/** ContractCancelData. */
public class ContractCancelData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
