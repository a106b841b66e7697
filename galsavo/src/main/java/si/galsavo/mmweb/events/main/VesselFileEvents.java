/*
 * Groups the event types for vessel files and for file types (Nntippriloge). Most are payload-free
 * markers for inserting, editing, uploading, photographing, downloading, emailing and showing
 * files. The success events are typed subclasses of the shared write and delete bases. Two
 * view-opening events carry optional data, a FileSourceType and an idWebCall.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselFileEvents {

	public static class InsertVesselFileEvent {}

	public static class EditVesselFileEvent {}

	public static class DeleteVesselFileEvent {}

	public static class VesselFileWriteToDBSuccessEvent extends WriteToDbSucessEvent<DatotekePlovil> {}
	
	public static class TakePhotoEvent {}
	
	public static class UploadFileEvent {}
	
	public static class DownloadVesselFileEvent {}
	
	public static class SendVesselFilesByEmailEvent {}
	
	public static class ShowVesselPhotoEvent {}
	
	/**
	 * fileSourceType is null after the no-argument constructor and cannot be set later, so a
	 * listener needs a default for that case.
	 */
	public static class ShowVesselFilesSimpleFormProxyViewEvent {
		private FileSourceType fileSourceType;

		public ShowVesselFilesSimpleFormProxyViewEvent() {}
		
		public ShowVesselFilesSimpleFormProxyViewEvent(FileSourceType fileSourceType) {
			this.fileSourceType = fileSourceType;
		}

		public FileSourceType getFileSourceType() {
			return fileSourceType;
		}
	}

	public static class ShowFileShowViewEvent {}

	/**
	 * Same optional idWebCall pattern as the vessel view events; null means the no-argument
	 * constructor was used.
	 */
	public static class ShowVesselFilesManagerViewEvent {
		
		private Long idWebCall;

		public ShowVesselFilesManagerViewEvent() {}
		
		public ShowVesselFilesManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class InsertVesselFileTypeEvent {}

	public static class EditVesselFileTypeEvent {}

	public static class DeleteVesselFileTypeEvent {}

	public static class VesselFileTypeWriteToDBSuccessEvent extends WriteToDbSucessEvent<Nntippriloge> {}

	public static class VesselFileTypeDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<Nntippriloge> {}

	public static class ShowVesselFileTypeManagerViewEvent {}
}
