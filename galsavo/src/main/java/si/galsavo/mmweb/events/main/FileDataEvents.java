/*
 * Declares events for stored files: insert, edit and selection-confirmation requests; write and
 * selection results typed by FileData; requests to show the manager and file views; and a request
 * to move every file from the database to the file system.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.FileData;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class FileDataEvents {

	public static class ConfirmFileDataSelectionEvent {}
	
	public static class InsertFileDataEvent {}
	
	public static class EditFileDataEvent {}
	
	public static class FileDataWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FileData> {}
	
	public static class FileDataSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<FileData> {}
	
	public static class ShowFileDataManagerViewEvent {}
	
	public static class ShowFileShowViewEvent {}
	
	public static class TransferAllFilesFromDatabaseToFileSystemEvent {}
}
