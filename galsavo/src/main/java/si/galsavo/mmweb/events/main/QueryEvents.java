/*
 * Declares event types for queries (QueryDB), query parameters (QueryParameter) and query columns
 * (QueryColumn). Each group has confirm-selection, insert, edit and show-manager types, plus
 * write-success and selection-success types bound to its entity. Queries also have test, export
 * and clear types. Two of the query types take their content from
 * MainEvents.ObjectIdentifiableEvent. QueryParameterInsertedEvent is the only type that declares
 * its own field.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class QueryEvents {
	
	
	//query events
	public static class ConfirmQuerySelectionEvent { }
	
	public static class InsertQueryEvent { }

	public static class EditQueryEvent { }

	public static class QueryWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<QueryDB> { }

	/**
	 * QueryDB is bound both to the write base and to the selection base. The two outcomes are
	 * separate types that share the entity parameter.
	 */
	public static class QuerySelectionSuccessEvent extends MainEvents.SelectionSucessEvent<QueryDB> { }

	public static class TestQueryEvent { }

	public static class ExportQueriesEvent { }
	
	/**
	 * ClearQueryEvent and ShowQueryManagerViewEvent declare no members of their own. Whatever they
	 * carry comes from MainEvents.ObjectIdentifiableEvent, and they are the only types here with
	 * that base.
	 */
	public static class ClearQueryEvent extends MainEvents.ObjectIdentifiableEvent { }
	
	public static class ShowQueryManagerViewEvent extends MainEvents.ObjectIdentifiableEvent { }

	public static class ShowQueryTesterViewEvent { }
	
	
	//query parameter events
	public static class ConfirmQueryParameterSelectionEvent { }
	
	public static class InsertQueryParameterEvent { }

	public static class EditQueryParameterEvent { }

	public static class QueryParameterWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<QueryParameter> { }
	
	public static class QueryParameterSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<QueryParameter> { }
	
	public static class ShowQueryParameterManagerViewEvent { }
	
	/**
	 * Carries a QueryParameterData rather than the QueryParameter entity that the selection and
	 * write types use. The reference is stored as given, and it may be null.
	 */
	public static class QueryParameterInsertedEvent {
		private QueryParameterData queryParameter;
		
		public QueryParameterInsertedEvent(QueryParameterData queryParameter) {
			this.queryParameter = queryParameter;
		}
		
		public QueryParameterData getQueryParameter() {
			return queryParameter;
		}
	}
	
	
	//query column events
	public static class ConfirmQueryColumnSelectionEvent { }
	
	public static class InsertQueryColumnEvent { }

	public static class EditQueryColumnEvent { }

	public static class QueryColumnWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<QueryColumn> { }
	
	public static class QueryColumnSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<QueryColumn> { }
	
	public static class ShowQueryColumnManagerViewEvent { }
	
	
}
