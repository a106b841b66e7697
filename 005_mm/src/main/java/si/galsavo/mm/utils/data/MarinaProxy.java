package si.galsavo.mm.utils.data;

/** MarinaProxy. */
public class MarinaProxy implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
