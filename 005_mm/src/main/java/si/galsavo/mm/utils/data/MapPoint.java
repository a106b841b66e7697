package si.galsavo.mm.utils.data;

/** MapPoint. */
public class MapPoint implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
