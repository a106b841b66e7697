/*
 * Stateless bean that lists, counts and saves Command rows. A save first checks that both the name
 * and the command are present.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Command;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class CommandEJB extends BaseEJB {

	public List<Command> getCommandFilterResultList(MarinaProxy marinaProxy, int start, int count, Command filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Command.class, filter, start, count, sortStates);
	}

	public Long getCommandFilterResultsCount(MarinaProxy marinaProxy, Command filter) {
		return countFilterResults(Command.class, filter);
	}

	public void checkAndInsertOrUpdateCommand(MarinaProxy marinaProxy, Command command) throws CheckException {
		// The name is checked before the command; when the first check throws, the second never
		// runs.
		EjbChecks.required(marinaProxy, command.getName(), "NAME");
		EjbChecks.required(marinaProxy, command.getCommand(), "COMMAND");
		EntitySupport.save(em, command);
	}
}
