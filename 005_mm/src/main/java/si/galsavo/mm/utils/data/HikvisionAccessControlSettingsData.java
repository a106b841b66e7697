package si.galsavo.mm.utils.data;

/** HikvisionAccessControlSettingsData. */
public class HikvisionAccessControlSettingsData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
