package si.galsavo.webcommon.events.base;

public abstract class MainEvents {

	public static class EntityEvent<T> {
		private T entity;

		public T getEntity() {
			return entity;
		}

		public EntityEvent<T> setEntity(T entity) {
			this.entity = entity;
			return this;
		}
	}

	public static class WriteToDbSucessEvent<T> extends EntityEvent<T> {}

	public static class DeleteFromDbSucessEvent<T> extends EntityEvent<T> {}

	public static class SelectionSucessEvent<T> extends EntityEvent<T> {}

	public static class ObjectWriteSucessEvent<T> extends EntityEvent<T> {}

	public static class ObjectEditSucessEvent<T> extends EntityEvent<T> {}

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
