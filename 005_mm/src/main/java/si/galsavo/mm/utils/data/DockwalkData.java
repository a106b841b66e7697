package si.galsavo.mm.utils.data;

/** DockwalkData. */
public class DockwalkData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
