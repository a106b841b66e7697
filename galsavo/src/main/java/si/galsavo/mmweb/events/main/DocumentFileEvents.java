/*
 * Event classes for document files: payload-less markers for actions such as photo, upload,
 * insert, edit, delete and download, a typed write-success event, and three events that carry the
 * data needed to open a file or a view.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DocumentFileEvents {

	public static class TakePhotoEvent {}

	public static class UploadFileEvent {}

	public static class InsertDocumentFileEvent {}

	public static class DeleteDocumentFileEvent {}

	/**
	 * The id is kept as a String, stored as given and never checked.
	 */
	public static class ShowFileEvent {
		private String id;

		public ShowFileEvent(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * The no-argument constructor leaves idWebCall null, so a listener must allow for an event
	 * without a web call id.
	 */
	public static class ShowDocumentFileManagerViewEvent {
		private Long idWebCall;

		public ShowDocumentFileManagerViewEvent() {
		}

		public ShowDocumentFileManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	/**
	 * Carries the FileSourceType for the simple form view; it is set only through the constructor.
	 */
	public static class ShowDocumentFileSimpleFormProxyViewEvent {
		private FileSourceType fileSourceType;

		public ShowDocumentFileSimpleFormProxyViewEvent(FileSourceType fileSourceType) {
			this.fileSourceType = fileSourceType;
		}

		public FileSourceType getFileSourceType() {
			return fileSourceType;
		}
	}

	public static class DocumentFileWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<DocumentFile> {}

	public static class EditDocumentFileEvent {}

	public static class DownloadDocumentFileEvent {}

	/**
	 * Unlike the write-success event, this delete-success event extends no typed base and carries
	 * no entity.
	 */
	public static class DocumentFilesDeleteFromDBSuccessEvent {}
}
