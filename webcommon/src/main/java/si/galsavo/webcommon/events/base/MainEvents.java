/*
 * Generic events about entities and identified objects. EntityEvent holds the entity, an insert
 * flag and a secondary-selection flag. Its five subclasses add no fields and differ only by class,
 * which is all that separates a write, delete, selection, object-write or object-edit result. Both
 * flags default to false until set.
 */
package si.galsavo.webcommon.events.base;

public abstract class MainEvents {

	public static class EntityEvent<T> {
		private T entity;
		private boolean insert;
		private boolean secondarySelection;

		public T getEntity() {
			return entity;
		}

		/**
		 * Each setter returns this for chaining, as in new
		 * WriteToDbSucessEvent<T>().setEntity(e).setInsert(true). The chain's result is typed
		 * EntityEvent<T>, not the subclass.
		 */
		public EntityEvent<T> setEntity(T entity) {
			this.entity = entity;
			return this;
		}

		public boolean isInsert() {
			return insert;
		}

		public EntityEvent<T> setInsert(boolean insert) {
			this.insert = insert;
			return this;
		}

		public boolean isSecondarySelection() {
			return secondarySelection;
		}

		public EntityEvent<T> setSecondarySelection(boolean secondarySelection) {
			this.secondarySelection = secondarySelection;
			return this;
		}
	}

	public static class WriteToDbSucessEvent<T> extends EntityEvent<T> {}

	public static class DeleteFromDbSucessEvent<T> extends EntityEvent<T> {}

	public static class SelectionSucessEvent<T> extends EntityEvent<T> {}

	public static class ObjectWriteSucessEvent<T> extends EntityEvent<T> {}

	public static class ObjectEditSucessEvent<T> extends EntityEvent<T> {}

	/**
	 * Carries only an id, whose setter also returns this for chaining.
	 */
	public static class ObjectIdentifiableEvent {
		private String id;

		public String getId() {
			return id;
		}

		public ObjectIdentifiableEvent setId(String id) {
			this.id = id;
			return this;
		}
	}
}
