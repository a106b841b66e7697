/*
 * Defines the same four events three times over, once each for Nngrusto, Nngrusto1 and Nngrusto2:
 * insert, edit, write success and show manager. Only the write-success classes carry a type
 * parameter, which ties each to its own entity so listeners for one set do not receive the others.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.webcommon.events.base.MainEvents;

public class NngrustoEvents {

	public static class InsertNngrustoEvent {}
	public static class EditNngrustoEvent {}

	public static class NngrustoWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nngrusto> {}

	public static class ShowNngrustoManagerViewEvent {}

	public static class InsertNngrusto1Event {}
	public static class EditNngrusto1Event {}

	public static class Nngrusto1WriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nngrusto1> {}

	public static class ShowNngrusto1ManagerViewEvent {}

	public static class InsertNngrusto2Event {}
	public static class EditNngrusto2Event {}

	public static class Nngrusto2WriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nngrusto2> {}

	public static class ShowNngrusto2ManagerViewEvent {}
}
