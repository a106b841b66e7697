package si.galsavo.mm.utils.data;

/** ProformaInvoiceData. */
public class ProformaInvoiceData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
