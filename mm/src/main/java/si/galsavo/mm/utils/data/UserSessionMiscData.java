/*
 * Serializable class with no fields or methods beyond its version id.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class UserSessionMiscData implements Serializable {
	private static final long serialVersionUID = 1L;

}
