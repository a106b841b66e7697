package si.galsavo.mm.utils.data;

/** ServiceBrutoNetoValueSumData. */
public class ServiceBrutoNetoValueSumData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
