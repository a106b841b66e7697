package si.galsavo.mm.messages;

/** TransKeyMap. */
public class TransKeyMap implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
