/*
 * Declares event types for berth files; most are empty markers, and the write-success event is
 * fixed to DatotekePrivezov.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class BerthFileEvents {

	public static class InsertBerthFileEvent {}

	public static class EditBerthFileEvent {}

	public static class DeleteBerthFileEvent {}

	public static class DownloadBerthFileEvent {}

	public static class BerthFileWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<DatotekePrivezov> {}

	public static class TakePhotoEvent {}

	public static class UploadFileEvent {}

	public static class ShowBerthFileManagerViewEvent {}

	public static class ShowBerthFileFormProxyView {
		private FileSourceType fileSourceType;

		/**
		 * Leaves fileSourceType null, so getFileSourceType returns null for events built this way;
		 * the other constructor stores the given type.
		 */
		public ShowBerthFileFormProxyView() {
		}

		public ShowBerthFileFormProxyView(FileSourceType fileSourceType) {
			this.fileSourceType = fileSourceType;
		}

		public FileSourceType getFileSourceType() {
			return fileSourceType;
		}

	}

}
