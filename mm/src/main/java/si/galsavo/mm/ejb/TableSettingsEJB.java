/*
 * Keeps a user's column and sort settings for one window and table as TableSettings rows, split by
 * setting type: the TABLE code for visible columns and the INDEX literal for sort columns. Lookups
 * go through find, and create builds new rows without saving them. Deleting a view's settings
 * removes both kinds.
 */
package si.galsavo.mm.ejb;

import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.TableSettings;

@Stateless
@LocalBean
public class TableSettingsEJB extends BaseEJB {

	/**
	 * The setting type stored on sort rows. Unlike TABLE, it is not taken from the enum.
	 */
	private static final String INDEX = "INDEX";

	/**
	 * All four fields must match exactly. Results come by position, then by id, so ties keep a
	 * stable order.
	 */
	private List<TableSettings> find(String username, String window, String tablename, String settingType) {
		return em.createQuery("SELECT t FROM TableSettings t WHERE t.nuser = :user AND t.window = :window AND t.tablename = :table"
				+ " AND t.settingType = :type ORDER BY t.position, t.id", TableSettings.class).setParameter("user", username)
				.setParameter("window", window).setParameter("table", tablename).setParameter("type", settingType).getResultList();
	}

	/**
	 * Builds an unsaved row; callers persist it themselves.
	 */
	private TableSettings create(String username, String window, String tablename, String fieldname, Long position, String settingType) {
		TableSettings settings = new TableSettings();
		settings.setFieldname(fieldname);
		settings.setNuser(username);
		settings.setWindow(window);
		settings.setTablename(tablename);
		settings.setPosition(position);
		settings.setSettingType(settingType);
		return settings;
	}

	public List<TableSettings> getWindowAndTableColumns(String username, String window, String tablename) {
		return find(username, window, tablename, TableSettings.SettingType.TABLE.getCode());
	}

	public List<TableSettings> getWindowAndIndexColumns(String username, String window, String tablename) {
		return find(username, window, tablename, INDEX);
	}

	public TableSettings getNewTableSettings(String username, String window, String tablename, String fieldname, Long position,
			TableSettings.SettingType settingType) {
		// A null setting type gives a row with no type, which the equality in find never returns.
		return create(username, window, tablename, fieldname, position, settingType == null ? null : settingType.getCode());
	}

	public void insertTableSettings(TableSettings tableSettings) {
		em.persist(tableSettings);
	}

	public void updateTableSettings(TableSettings tableSettings) {
		em.merge(tableSettings);
	}

	public void deleteTableSettings(TableSettings tableSettings) {
		// The row is looked up again by id, so a detached object can be removed. No object, no id
		// or no stored row means nothing is done.
		TableSettings stored = tableSettings == null || tableSettings.getId() == null ? null : em.find(TableSettings.class, tableSettings.getId());
		if (stored != null) {
			em.remove(stored);
		}
	}

	public void deleteIndexSettingsForUser(String username, String window, String tablename) {
		for (TableSettings settings : getWindowAndIndexColumns(username, window, tablename)) {
			em.remove(settings);
		}
	}

	public void saveIndexSettingForUser(String username, String window, String tablename, String fieldname, Integer position,
			Boolean ascending) {
		TableSettings settings = create(username, window, tablename, fieldname, position == null ? null : position.longValue(), INDEX);
		// Only FALSE means descending; TRUE and null both store ascending. The Integer position
		// becomes a Long, and null stays null.
		settings.setSortType((Boolean.FALSE.equals(ascending) ? TableSettings.SortType.DESCENDING : TableSettings.SortType.ASCENDING).getCode());
		em.persist(settings);
	}

	/**
	 * Removes the column rows and then the sort rows for the same user, window and table.
	 */
	public void deleteWindowAndTableAndIndexColumns(String username, String window, String tablename) {
		for (TableSettings settings : getWindowAndTableColumns(username, window, tablename)) {
			em.remove(settings);
		}
		deleteIndexSettingsForUser(username, window, tablename);
	}
}
