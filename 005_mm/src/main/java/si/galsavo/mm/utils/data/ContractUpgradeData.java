package si.galsavo.mm.utils.data;

/** ContractUpgradeData. */
public class ContractUpgradeData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
