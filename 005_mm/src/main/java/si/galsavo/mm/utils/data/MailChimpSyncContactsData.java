package si.galsavo.mm.utils.data;

/** MailChimpSyncContactsData. */
public class MailChimpSyncContactsData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
