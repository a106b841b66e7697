package si.galsavo.mm.utils.data;

/** InvoiceGeneratorData. */
public class InvoiceGeneratorData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
