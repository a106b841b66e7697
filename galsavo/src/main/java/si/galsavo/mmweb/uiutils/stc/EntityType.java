package si.galsavo.mmweb.uiutils.stc;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.VScKupci;

/**
 * Links each placeholder prefix to the entity class it names; the code is the exact,
 * case-sensitive text before the dot in a placeholder.
 */
public enum EntityType {

	Event("Event", ScEvent.class),
	Participant("Participant", VScKupci.class)
	;

	private final String code;
	private final Class<?> type;

	/**
	 * @param code
	 */
	EntityType(String code, Class<?> type) {
		this.code = code;
		this.type = type;
	}

	/**
	 * Gets the code.
	 *
	 * @return the code
	 */
	public String code() {
		return this.code;
	}

	public Class<?> type() {
		return this.type;
	}
	/**
	 * From string.
	 *
	 * @param str the str
	 * @return the entity type
	 */
	public static EntityType fromString(String str) {
		EntityType result = null;
		for(EntityType entityType : EntityType.values()) {
			if(entityType.code().equals(str)) {
				return entityType;
			}
		}
		return result;
	}
}
