/*
 * Lazy paged Command table. On construction it configures the view with the key property
 * idCommand, the default row count and the property set "default", then installs the active-status
 * cell styling. The count and page queries both go to the Command service with the same filter
 * bean, so the total and the pages stay consistent with each other.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Command;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CommandTablePresenter extends LazyPresenter<Command> {

	private Command commandFilterData;
	
	public CommandTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, CommandTableView view, Command commandFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Command.class);
		this.commandFilterData = commandFilterData;
		// The view must be set up before addCellStyleGenerator, which reaches into the table that
		// this setup call prepares.
		view.initView(Command.class, "idCommand", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// Both this count and getResultList read commandFilterData at call time, so changes made
		// to the bean after construction apply to the next search.
		return getEjbProxy().getCommand().getCommandFilterResultsCount(getMarinaProxy(), commandFilterData);
	}
	
	@Override
	public List<Command> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCommand().getCommandFilterResultList(
				getMarinaProxy(), startIndex, count, commandFilterData, userPropSortStates);
	}
}
