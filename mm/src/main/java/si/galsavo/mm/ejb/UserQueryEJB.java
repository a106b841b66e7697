/*
 * Lists, counts and saves SqlScripts rows through the shared BaseEJB filter helpers and
 * EntitySupport.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.SqlScripts;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class UserQueryEJB extends BaseEJB {

	public List<SqlScripts> getSqlScriptsFilterResultList(MarinaProxy marinaProxy, int start, int count, SqlScripts filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SqlScripts.class, filter, start, count, sortStates);
	}

	public Long getSqlScriptsFilterResultsCount(MarinaProxy marinaProxy, SqlScripts filter) {
		return countFilterResults(SqlScripts.class, filter);
	}

	public void checkAndInsertOrUpdateSqlScripts(MarinaProxy marinaProxy, SqlScripts sqlScripts, Boolean insertOperation) throws CheckException {
		// insertOperation passes through unchanged, so the caller decides how
		// EntitySupport.checkAndSave treats the row; TranslationEJB and UserShortcutEJB pass null
		// instead.
		EntitySupport.checkAndSave(em, marinaProxy, sqlScripts, insertOperation);
	}
}
