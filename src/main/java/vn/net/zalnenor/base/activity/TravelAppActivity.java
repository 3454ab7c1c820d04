/*
 * Lists the travel apps kept in the local database and lets the user search them and open one in
 * the store. On create it asks the server for an item whose first note holds the app list. It
 * saves each app whose id is not stored yet and then shows the whole local list; a failed request
 * shows the local list as it is. apps always holds the list behind the current adapter, so item
 * clicks read the same positions the user sees. Typing filters by name with diacritics removed,
 * and clearing the field shows all apps again.
 */
package vn.net.zalnenor.base.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.travel.dalat.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.net.zalnenor.base.api.item.AppItem;
import vn.net.zalnenor.base.api.loader.ItemLoader;
import vn.net.zalnenor.base.api.request.RequestParams;
import vn.net.zalnenor.base.dbmanager.TravelQueries;
import vn.net.zalnenor.base.dbmanager.model.TravelApp;
import vn.net.zalnenor.base.utility.FontHelper;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;

public class TravelAppActivity extends BaseActivity {
    @Bind(R.id.lblTitle)
    TextView titleView;
    @Bind(R.id.inputSearch)
    ClearableEditText searchInput;
    @Bind(R.id.txtNoMenu)
    TextView emptyView;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.progressBar)
    View progressBar;

    private TravelAppAdapter adapter;
    private List<TravelApp> apps;
    /**
     * Holds the apps parsed from the last server response; only the success callback writes it.
     */
    private List<TravelApp> fetchedApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_apps);
        ButterKnife.bind(this);
        setupTitle();
        loadData();
        setupListeners();
        applyTitleStyle();

        setupAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.searchInput.clearFocus();
        // Each resume sets a new key listener, which replaces the one set before.
        setupKeyListener();
    }

    private void setupTitle() {
        setupHeader(R.drawable.btn_back, "TRAVEL APPS", 0);
    }

    private void setupListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // An empty query loads every stored app instead of running a name search, so
                // clearing the field restores the full list.
                if (StringUtils.isEmpty(s.toString())) {
                    showAllApps();
                } else {
                    // Diacritics are stripped before searching, so the name passed on is the
                    // plain-letter form of what was typed.
                    final String name = StringUtils.removeDiacritics(s
                            .toString());
                    filterApps(name);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the keyboard and takes focus from the search
                // field.
                hideKeyboard();
                searchInput.clearFocus();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView< ? > adapterView, View view,
                                    int position, long id) {
                // apps is the list given to the current adapter, so position indexes the tapped
                // row. Before any load completes the list has no adapter, so no clicks arrive.
                final String packageId = apps.get(position).appId;
                openStore(packageId);
            }
        });
    }

    private void showAllApps() {
        apps = TravelQueries.getAllApps();
        // A new adapter is built on each call instead of updating the old one, which keeps the
        // adapter and apps on the same list.
        adapter = new TravelAppAdapter(this, apps);

        if (apps.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            // The typeface is applied each time the empty message is shown, using the same index
            // 12 as the title.
            FontHelper.applyTypeface(this, 12,
                    emptyView);
        }

        listView.setAdapter(adapter);
    }

    private void filterApps(String name) {
        apps = TravelQueries.searchAppsByName(name);

        if (apps.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            FontHelper.applyTypeface(this, 12,
                    emptyView);
        }

        adapter = new TravelAppAdapter(this, apps);

        listView.setAdapter(adapter);
    }

    private void loadData() {
        // Local data is shown only after the request ends, in either callback; until then the
        // progress bar is visible and the list is empty.
        fetchAppsFromServer();
    }

    private void applyTitleStyle() {
        FontHelper.applyTypeface(this, 12, titleView);
    }

    private void setupKeyListener() {
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            TravelAppActivity.this.searchInput.getWindowToken(), 0);
                }
                // Returning false leaves Enter to the field's normal handling once the keyboard is
                // hidden.
                return false;
            }
        });
    }

    private void fetchAppsFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        requestParams.setLoaderType(10);
        requestParams.setItemType(41);
        ItemLoader loader = new ItemLoader(requestParams,
                new Callback<List<AppItem>>() {
                    @Override
                    public void success(List<AppItem> list, Response response) {
                        // Only the first item's note is parsed; an empty list or a missing note
                        // adds no apps.
                        fetchedApps = list.isEmpty() || StringUtils.isEmpty(list.get(0).getNote1())
                                ? new ArrayList<TravelApp>() : parseApps(list.get(0).getNote1());
                        for (TravelApp app : fetchedApps) {
                            // Apps already stored under the same appId are skipped, so repeated
                            // launches add no duplicates; the names of existing apps are not
                            // updated.
                            if (TravelQueries.getAppByAppId(app.appId) == null) {
                                new TravelApp(app.name, app.appId).save();
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                        // Reloads from the database, which now includes the newly saved apps.
                        showAllApps();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        progressBar.setVisibility(View.GONE);
                        showAllApps();
                    }
                });
        loader.fetch();
    }

    // Entries are separated by ";;;;;", name and package id by ";;;"
    public List<TravelApp> parseApps(String note) {
        List<TravelApp> parsedApps = new ArrayList<TravelApp>();

        // For example, "A;;;a.pkg;;;;;B;;;b.pkg" splits into "A;;;a.pkg" and "B;;;b.pkg", giving
        // the apps (A, a.pkg) and (B, b.pkg). In each entry the first part is the name and the
        // second is the package id.
        String[] packages = note.split(";;;;;");
        for (String pack : packages) {
            parsedApps.add(new TravelApp(pack.split(";;;")[0], pack.split(";;;")[1]));
        }
        return parsedApps;
    }

    protected void openStore(String packageId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market: scheme opens the store app directly. If no app handles it, the
            // ActivityNotFoundException handler opens the same page on the web.
            intent.setData(Uri.parse("market://details?id=" + packageId));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + packageId)));
        }
    }

    /**
     * Renders each app as a row that reads "<name> Travel Guide". The resource id passed to super
     * is 0 because getView inflates the row layout itself.
     */
    public class TravelAppAdapter extends ArrayAdapter<TravelApp> {
        private List<TravelApp> items;
        Context context;

        public TravelAppAdapter(Context context, List<TravelApp> objects) {
            super(context, 0, objects);
            this.items = objects;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TravelApp app = getItem(position);

            // A recycled row is reused as it is; only its text and typeface are set again, so each
            // row shows the app at its current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.layout_item_app, parent, false);
            }
            TextView nameView = (TextView) convertView
                    .findViewById(R.id.txtPositionName);
            nameView.setText(String.format("%s Travel Guide", app.name)
            );
            FontHelper.applyTypefaceToViews(getContext(),
                    convertView.findViewById(R.id.llItemPosition),
                    12);
            return convertView;
        }
    }
}
