package si.galsavo.mm.utils.data;

/** MailChimpSettingsData. */
public class MailChimpSettingsData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
