/*
 * Event types for card cameras and their users, nested as static classes. The empty classes carry
 * no data and serve only as distinct types to post. The success events specialise the generic
 * MainEvents write and delete events by the entity involved.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CardCameraUserEvents {
	
	public static class InsertCameraUserEvent {}
	
	public static class EditCameraUserEvent {}
	
	public static class DeleteCameraUserEvent {}
	
	public static class SaveSelectedCamerasEvent {}
	
	public static class ShowOwnerFilesEvent {}
	
	public static class InsertCameraEvent {}
	
	public static class EditCameraEvent {}

	public static class CameraUserWriteToDBSuccessEvent
			extends MainEvents.WriteToDbSucessEvent<NcardCameraUser> {
	}
	
	public static class CameraUserDeleteFromoDBSuccessEvent
			extends MainEvents.DeleteFromDbSucessEvent<NcardCameraUser> {
	}
	
	/**
	 * Unlike the single-entity events, this one is typed on a whole list of HikCamera.
	 */
	public static class CamerasWriteToDBSuccessEvent
			extends MainEvents.WriteToDbSucessEvent<List<HikCamera>> {
	}
	
	public static class CameraWriteToDBSuccessEvent
			extends MainEvents.WriteToDbSucessEvent<NcardCamera> {
	}
	
	public static class CameraDeleteFromoDBSuccessEvent
			extends MainEvents.DeleteFromDbSucessEvent<NcardCamera> {
	}
}
