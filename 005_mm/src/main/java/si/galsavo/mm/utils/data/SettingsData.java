package si.galsavo.mm.utils.data;

/** SettingsData. */
public class SettingsData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
