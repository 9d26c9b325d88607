package app.privacy;

import com.vr9.cv62.tvl.bean.AutoBuyBean;
import com.vr9.cv62.tvl.bean.BuyData;

import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Auto-invest: turns the due runs of a portfolio's plans into pending buys.
 */
public class MoneyCalc {
    /**
     * A plan runs on its date and then every period days. Each run that has come by today and is
     * not yet counted in autoNum becomes one pending buy dated on that run, while the available
     * money still covers the plan's amount. Returns the money moved into those buys.
     */
    public static float calcDeduction(String dataName, float availableMoney) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        float moved = 0;
        for (AutoBuyBean plan : LitePal.where("dataName=?", dataName).find(AutoBuyBean.class)) {
            String runDate = DateUtils.addDays(plan.getDate(), plan.getAutoNum() * plan.getPeriod());
            while (DateUtils.daysBetween(runDate, today) >= 0 && availableMoney - moved >= plan.getBuyMoney()) {
                BuyData buyData = new BuyData();
                buyData.setDataName(dataName);
                buyData.setBuyDate(runDate);
                buyData.setCode(Integer.valueOf(plan.getCode()));
                buyData.setName(plan.getName());
                buyData.setBuyMoney(plan.getBuyMoney());
                buyData.setAuto(true);
                // The plan's key and the run number make the buy's key unique.
                buyData.setType(plan.getType() + "_" + plan.getAutoNum());
                buyData.save();
                moved += plan.getBuyMoney();
                plan.setAutoNum(plan.getAutoNum() + 1);
                runDate = DateUtils.addDays(plan.getDate(), plan.getAutoNum() * plan.getPeriod());
            }
            plan.save();
        }
        return moved;
    }
}
