package app.privacy;

import com.vr9.cv62.tvl.bean.AllFundData;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory list of all funds read from the bundled fund list. getInstance is null until the
 * first list is saved.
 */
public class FundCacheManager {
    public static FundCacheManager instance;
    public List<AllFundData> fundList = new ArrayList<>();

    public static FundCacheManager getInstance() {
        return instance;
    }

    public static void save(FundCacheManager manager) {
        instance = manager;
    }

    public void setFundList(List<AllFundData> fundList) {
        this.fundList = fundList;
    }

    public List<AllFundData> getAllFunds() {
        return fundList;
    }
}
