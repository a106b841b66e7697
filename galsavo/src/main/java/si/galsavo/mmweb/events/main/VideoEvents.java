/*
 * Groups event types for four video entities: video systems, cameras, video system cameras and
 * camera coverage. Each has insert and edit markers, a write-success event typed with its entity
 * and a manager view event. Only video system cameras and camera coverage also have delete-success
 * events.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VideoEvents {

	public static class InsertVideoSystemEvent {}

	public static class EditVideoSystemEvent {}

	public static class VideoSystemWriteToDBSuccessEvent extends WriteToDbSucessEvent<NnvideoSystem> {}
	
	public static class ShowVideoSystemManagerViewEvent {}
	
	public static class InsertCameraEvent {}

	public static class EditCameraEvent {}

	public static class CameraWriteToDBSuccessEvent extends WriteToDbSucessEvent<Nncamera> {}
	
	public static class ShowCameraManagerViewEvent {}
	
	/**
	 * Carries no data, so which stream to show is not part of the event itself.
	 */
	public static class ShowLiveStreamEvent {}
	
	public static class InsertVideoSystemCameraEvent {}

	public static class EditVideoSystemCameraEvent {}

	public static class VideoSystemCameraWriteToDBSuccessEvent extends WriteToDbSucessEvent<VideoSystemCamera> {}
	
	public static class VideoSystemCameraDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<VideoSystemCamera> {}
	
	public static class ShowVideoSystemCameraManagerViewEvent {}
	
	public static class InsertCameraCoverageEvent {}

	public static class EditCameraCoverageEvent {}

	public static class CameraCoverageWriteToDBSuccessEvent extends WriteToDbSucessEvent<CameraCoverage> {}
	
	public static class CameraCoverageDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<CameraCoverage> {}
	
	public static class ShowCameraCoverageManagerViewEvent {}
}
