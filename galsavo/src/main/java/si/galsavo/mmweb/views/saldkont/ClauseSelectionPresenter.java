/*
 * Drives a clause-picking dialog. It fills one table with every stored Nnklavzula entry and a
 * second table with the clauses already in use. Selecting a clause in the first table adds it to
 * the used list, and a delete button in the second table removes it. On confirm it posts the used
 * list on the presenter event bus and closes the window. Every change goes to the usedClauses list
 * held here and is followed by a refresh of the used table from that list.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.CopyUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ClauseSelectionPresenter extends BasePresenter {
	
	/**
	 * Identifier given to the delete-button column of the used table; delete clicks carrying any
	 * other id are ignored.
	 */
	public static final String USED_CLAUSE_DELETE_ID = "USED_CLAUSE_DELETE_ID";
	
	private ClauseSelectionView view;
	private List<Nnklavzula> usedClauses;
	
	public ClauseSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ClauseSelectionView view, List<Nnklavzula> usedClauses) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Keeps the list returned by CopyUtils.deepCopyList rather than the argument itself, so
		// the add and remove steps below act on that result.
		this.usedClauses = CopyUtils.deepCopyList(usedClauses, Nnklavzula.class);
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CLAUSE_NP"));
		// view.init creates both tables, so it has to run before either table is filled.
		view.init();
		loadAndUpdateAvailableClausesTable();
		updateUsedClausesTable();
	}
	
	public void loadAndUpdateAvailableClausesTable() {
		List<Nnklavzula> clauses = getEjbProxy().getSifranti().getAllEntries(Nnklavzula.class, "opis");
		view.updateAvailableClausesTableData(clauses);
	}
	
	private void updateUsedClausesTable() {
		view.updateUsedClausesTableData(usedClauses);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		//no action needed
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		//no action needed
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		//no action needed
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only non-null selections whose target class is Nnklavzula or a supertype of it are
		// handled.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Nnklavzula.class)) {
			Nnklavzula selectedBean = (Nnklavzula) event.getSelectedBean();
			doActionOnClauseSelection(selectedBean);
		}
	}
	
	private void doActionOnClauseSelection(Nnklavzula clause) {
		// Skips the clause when any used clause has a code equal to its code under
		// areTrimmedStrEql; in that case neither the list nor the table changes.
		if(usedClauses.stream().map(k -> k.getSifra()).noneMatch(sifra -> StringUtils.areTrimmedStrEql(sifra, clause.getSifra()))) {
			usedClauses.add(clause);
			updateUsedClausesTable();
		}
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(Nnklavzula.class)) {
			if(StringUtils.areTrimmedStrEql(event.getId(), USED_CLAUSE_DELETE_ID)) {
				deleteUsedClause((Nnklavzula) event.getBean());
			}
		}
	}
	
	private void deleteUsedClause(Nnklavzula clauseToDelete) {
		// List.remove drops the first element equal to the bean per Nnklavzula.equals; with no
		// match, only the table refresh happens.
		usedClauses.remove(clauseToDelete);
		updateUsedClausesTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The event carries the presenter's own usedClauses list and is posted before the window
		// is closed.
		getPresenterEventBus().post(new InvoiceEvents.ClauseSelectionSuccessEvent(usedClauses));
		view.closeView();
	}
}
