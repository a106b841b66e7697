package si.galsavo.mm.utils.data;

/** SettingsDataPortal. */
public class SettingsDataPortal implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
