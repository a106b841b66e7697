/*
 * Maintains a user's shortcuts: listing, saving, deleting, building an OPEN_VIEW shortcut for a
 * view and filling defaults. Saves and deletes register a broadcast on the current transaction, so
 * the owner's sessions hear of a change only once it has committed.
 */
package si.galsavo.mm.ejb;

import si.galsavo.common.data.BroadcastData;
import si.galsavo.common.utils.Broadcaster;
import si.galsavo.mm.enums.MarinaViewType;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

@Stateless
@LocalBean
public class UserShortcutEJB extends BaseEJB {

	/**
	 * Registry of the active JTA transaction, used to hang the broadcast on its completion.
	 */
	@Resource
	TransactionSynchronizationRegistry transaction;

	// the user's open sessions redraw their shortcut buttons once the change is committed
	private void broadcastShortcutsOf(String nuser) {
		BroadcastData data = new BroadcastData(BroadcastData.BroadcastCommand.USER_SHORTCUT_UPDATE);
		data.getRecipients().add(nuser);
		// Registering needs an active transaction; afterCompletion runs after commit and rollback
		// alike, hence the status check below.
		transaction.registerInterposedSynchronization(new Synchronization() {
			@Override
			public void beforeCompletion() {
			}

			@Override
			public void afterCompletion(int status) {
				if (status == Status.STATUS_COMMITTED) {
					Broadcaster.broadcast(data);
				}
			}
		});
	}

	public List<UserShortcut> getUserShortcutFilterResultList(MarinaProxy marinaProxy, int start, int count, UserShortcut filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(UserShortcut.class, filter, start, count, sortStates);
	}

	public Long getUserShortcutFilterResultsCount(MarinaProxy marinaProxy, UserShortcut filter) {
		return countFilterResults(UserShortcut.class, filter);
	}

	public List<UserShortcut> getUserShortcutsWithParametersByType(MarinaProxy marinaProxy, String nuser, UserShortcut.Type type) {
		// sort orders the buttons, and idUserShortcut breaks ties so equal sort values keep a
		// stable order.
		return em.createQuery("SELECT u FROM UserShortcut u WHERE u.nuser = :nuser AND u.userShortcutType = :type ORDER BY u.sort, u.idUserShortcut",
				UserShortcut.class).setParameter("nuser", nuser).setParameter("type", type).getResultList();
	}

	public long countUserShortcutsWithParametersByType(MarinaProxy marinaProxy, String nuser, UserShortcut.Type type) {
		return em.createQuery("SELECT COUNT(u) FROM UserShortcut u WHERE u.nuser = :nuser AND u.userShortcutType = :type", Long.class)
				.setParameter("nuser", nuser).setParameter("type", type).getSingleResult();
	}

	public void checkAndInsertOrUpdateUserShortcutWithParameters(MarinaProxy marinaProxy, UserShortcut userShortcut) throws CheckException {
		// The broadcast is registered only after the save returns, so a failing check sends
		// nothing.
		EntitySupport.checkAndSave(em, marinaProxy, userShortcut, null);
		broadcastShortcutsOf(userShortcut.getNuser());
	}

	/**
	 * Builds the shortcut and returns it without persisting it.
	 */
	public UserShortcut createUserShortcutWithParametersForMarinaView(MarinaProxy marinaProxy, MarinaViewType viewType, String name) {
		UserShortcut shortcut = new UserShortcut();
		shortcut.setNuser(marinaProxy.getUser());
		shortcut.setName(name);
		shortcut.setUserShortcutType(UserShortcut.Type.OPEN_VIEW);
		shortcut.setViewId(viewType.getCode());
		shortcut.setWebApp("Y");
		shortcut.setMobileApp("N");
		// MAX spans all of the user's shortcuts of any type, so the new one goes last: a highest
		// sort of 4 gives 5, and a user with no shortcuts gets 1.
		Integer max = em.createQuery("SELECT MAX(s.sort) FROM UserShortcut s WHERE s.nuser = :user", Integer.class).setParameter("user", marinaProxy.getUser())
				.getSingleResult();
		shortcut.setSort(max == null ? 1 : max + 1);
		// The view code is stored both in viewId and as a VIEW_ID parameter.
		shortcut.getUserShortcutParameters().add(new UserShortcutParam(UserShortcutParam.Type.VIEW_ID, null, viewType.getCode()));
		return shortcut;
	}

	public void deleteUserShortcutWithParameters(MarinaProxy marinaProxy, Long idUserShortcut) {
		UserShortcut shortcut = idUserShortcut == null ? null : em.find(UserShortcut.class, idUserShortcut);
		if (shortcut != null) {
			em.remove(shortcut);
			// nuser is read from the removed entity, still in memory, so its owner is notified;
			// nothing is sent when the id is null or unknown.
			broadcastShortcutsOf(shortcut.getNuser());
		}
	}

	public Long getViewIdParameterForUserShortcut(Long idUserShortcut) {
		UserShortcut shortcut = idUserShortcut == null ? null : em.find(UserShortcut.class, idUserShortcut);
		return shortcut == null ? null : shortcut.getViewId();
	}

	public void setDefaultUserShortcutValues(MarinaProxy marinaProxy, UserShortcut shortcut) {
		if (shortcut.getNuser() == null) {
			shortcut.setNuser(marinaProxy.getUser());
		}
		if (shortcut.getUserShortcutType() == null) {
			shortcut.setUserShortcutType(UserShortcut.Type.OPEN_VIEW);
		}
		// Only null fields are filled; the flags follow the client, so a PC session gets web Y and
		// mobile N and any other session the reverse.
		if (shortcut.getWebApp() == null) {
			shortcut.setWebApp(marinaProxy.isPcVersion() ? "Y" : "N");
		}
		if (shortcut.getMobileApp() == null) {
			shortcut.setMobileApp(marinaProxy.isPcVersion() ? "N" : "Y");
		}
	}
}
