/*
 * Groups field-free event types as static nested classes, so only the type of an event tells it
 * apart. The two write-success events specialise a generic write-to-database success event for
 * cameras and users.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.HikUser;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Declared abstract with only nested types, so the class acts as a namespace and is never
 * instantiated.
 */
public abstract class HikvisionEvents {
	public static class ShowHikvisionAccessControlSettingsViewEvent {
		public ShowHikvisionAccessControlSettingsViewEvent() {}
	}
	
	public static class ShowCameraManagerViewEvent {
		public ShowCameraManagerViewEvent() {}
	}

	public static class InsertCameraEvent {
		public InsertCameraEvent() {}
	}

	public static class EditCameraEvent {
		public EditCameraEvent() {}
	}

	public static class TestConnectionEvent {
		public TestConnectionEvent() {}
	}

	public static class DeleteUserEvent {
		public DeleteUserEvent() {}
	}

	public static class RefreshEventsEvent {
		public RefreshEventsEvent() {}
	}
	
	public static class RefreshAllEventsEvent {
		public RefreshAllEventsEvent() {}
	}

	/**
	 * Fixing the type parameter to HikCamera lets a handler tell camera writes from user writes by
	 * class alone.
	 */
	public static class CameraWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<HikCamera> {
		public CameraWriteToDBSuccessEvent() {}
	}
	
	public static class UserWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<HikUser> {
		public UserWriteToDBSuccessEvent() {}
	}
}
