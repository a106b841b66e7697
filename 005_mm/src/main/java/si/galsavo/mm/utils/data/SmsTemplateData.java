package si.galsavo.mm.utils.data;

/** SmsTemplateData. */
public class SmsTemplateData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
