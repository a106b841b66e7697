package si.galsavo.mm.utils.data;

/** PaymentData. */
public class PaymentData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
