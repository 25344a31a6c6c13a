/*
 * Holds Chinese-to-German translations of user-interface text in two static tables. The map `de`
 * is for exact lookups, so a key ending in "\n\n" is a different key from the same sentence
 * without it. `patternRules` is for text with changing parts: each rule pairs a regular expression
 * with a German template whose {1}, {2} slots stand for the capture groups. For example, "字号 16sp"
 * matches "^字号 (\\d+)sp$" and becomes "Schriftgröße 16sp". Some texts match more than one rule,
 * such as "剩余 5 点", which fits "^剩余 (.+) 点$" and also the final "^(.+) 点$". Because of that, the
 * order of the list matters.
 */
package app.interview;

import java.util.List;
import java.util.Map;

public abstract class InterviewStrings
{
    // Chinese UI text mapped to its German translation.
    public static final Map<String, String> de = util.MapBuilder.ofEntries(
        localization.BilingualEntryFactory.create(
            "语音识别失败", "Spracherkennung fehlgeschlagen"),
        localization.BilingualEntryFactory.create(
            "语音连接中断", "Sprachverbindung unterbrochen"),
        localization.BilingualEntryFactory.create(
            "没有麦克风权限", "Mikrofonzugriff erforderlich"),
        localization.BilingualEntryFactory.create(
            "麦克风初始化失败", "Das Mikrofon konnte nicht gestartet werden"),
        localization.BilingualEntryFactory.create(
            "会议模式已开启，麦克风已停止。如需语音识别，请在设置中关闭会议模式。",
            "Der Meeting-Modus ist aktiv und das Mikrofon ist gestoppt. Um die Spracherkennung zu nutzen, deaktivieren Sie den Meeting-Modus in den Einstellungen."),
        localization.BilingualEntryFactory.create(
            "麦克风正被其他应用占用（可能是会议软件）。请关闭其他应用的录音，或切换到「会议模式」手动输入问题。",
            "Eine andere App verwendet das Mikrofon (möglicherweise Ihre Meeting-App). Beenden Sie die Aufnahme dort, oder wechseln Sie in den Meeting-Modus und geben Sie Fragen manuell ein."),
        localization.BilingualEntryFactory.create(
            "登录已过期，无法启动语音识别",
            "Ihre Sitzung ist abgelaufen. Melden Sie sich erneut an, um die Spracherkennung zu starten."),
        localization.BilingualEntryFactory.create(
            "服务端没有返回语音凭证",
            "Der Server hat keine Sprach-Zugangsdaten zurückgegeben."),
        localization.BilingualEntryFactory.create(
            "语音凭证获取失败", "Sprach-Zugangsdaten konnten nicht abgerufen werden"),
        localization.BilingualEntryFactory.create(
            "麦克风启动失败", "Das Mikrofon konnte nicht gestartet werden"),
        localization.BilingualEntryFactory.create(
            "本场已达语音时长上限", "Für diese Sitzung ist das Sprachzeitlimit erreicht"),
        localization.BilingualEntryFactory.create(
            "音频帧异常，已停止上传", "Audio-Streamfehler. Upload gestoppt."),
        localization.BilingualEntryFactory.create(
            "语音凭证已失效，正在续签", "Sprach-Zugangsdaten abgelaufen. Werden erneuert …"),
        localization.BilingualEntryFactory.create(
            "语音连接中断，正在重连", "Sprachverbindung unterbrochen. Wird neu verbunden …"),

        localization.BilingualEntryFactory.create("显示悬浮窗", "Overlay anzeigen"),
        localization.BilingualEntryFactory.create("停止", "Stoppen"),
        localization.BilingualEntryFactory.create("待开始", "Bereit"),
        localization.BilingualEntryFactory.create("准备中", "Wird vorbereitet"),
        localization.BilingualEntryFactory.create("识别中", "Hört zu"),
        localization.BilingualEntryFactory.create("已暂停", "Pausiert"),
        localization.BilingualEntryFactory.create("生成中", "Wird generiert"),
        localization.BilingualEntryFactory.create("手动答题中", "Manuelle Antwort"),
        localization.BilingualEntryFactory.create("重连中", "Wird neu verbunden"),
        localization.BilingualEntryFactory.create("需要处理", "Aktion erforderlich"),

        localization.BilingualEntryFactory.create("手机独立模式", "Smartphone-Modus"),
        localization.BilingualEntryFactory.create("电脑局域网", "Computer · Lokales Netzwerk"),
        localization.BilingualEntryFactory.create("电脑云端中转", "Computer · Cloud-Relay"),
        localization.BilingualEntryFactory.create("未连接", "Nicht verbunden"),
        localization.BilingualEntryFactory.create("面试官", "Interviewer"),

        localization.BilingualEntryFactory.create("使用中文回答", "Auf Chinesisch antworten"),
        localization.BilingualEntryFactory.create("先中文后英文回答", "Erst Chinesisch, dann Englisch"),
        localization.BilingualEntryFactory.create("突出技术细节", "Technische Details betonen"),
        localization.BilingualEntryFactory.create("突出业务价值", "Geschäftlichen Nutzen betonen"),
        localization.BilingualEntryFactory.create("先给结论", "Fazit zuerst"),
        localization.BilingualEntryFactory.create("先列回答结构", "Gliederung zuerst"),
        localization.BilingualEntryFactory.create("结合项目经历", "Projekterfahrung einbeziehen"),
        localization.BilingualEntryFactory.create("引用简历内容", "Lebenslaufdetails anführen"),

        localization.BilingualEntryFactory.create(
            "记录保存失败，请保留当前页面并稍后重试",
            "Das Protokoll konnte nicht gespeichert werden. Lassen Sie diese Seite geöffnet und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "登录已过期，请重新登录后继续",
            "Ihre Sitzung ist abgelaufen. Melden Sie sich erneut an, um fortzufahren."),
        localization.BilingualEntryFactory.create(
            "问题请控制在 4000 字以内，项目简历和岗位资料合计不超过 2 万字。原资料已保留，可调整后重试。",
            "Die Frage darf höchstens 4.000 Zeichen lang sein, Lebenslauf und Stellenunterlagen zusammen höchstens 20.000 Zeichen. Ihr Originaltext bleibt erhalten; passen Sie ihn an und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "请先断开电脑连接并开始手机独立面试",
            "Trennen Sie zuerst die Verbindung zum Computer und starten Sie dann ein Smartphone-Interview."),
        localization.BilingualEntryFactory.create(
            "请结束上一账号的面试后重试",
            "Beenden Sie zuerst das Vorstellungsgespräch des vorherigen Kontos, und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "计费校验失败，请检查网络后重试",
            "Die Abrechnung konnte nicht überprüft werden. Prüfen Sie Ihre Verbindung und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "本场已暂停，请检查额度后重新开始",
            "Diese Sitzung ist pausiert. Prüfen Sie Ihr Guthaben und starten Sie erneut."),
        localization.BilingualEntryFactory.create(
            "无法确认计费状态，已暂停，请检查网络后重试",
            "Die Abrechnung konnte nicht bestätigt werden, daher ist die Sitzung pausiert. Prüfen Sie Ihre Verbindung und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "已停止本机使用，计费结束状态待网络恢复后同步",
            "Auf diesem Gerät gestoppt. Die Abrechnung wird synchronisiert, sobald das Netzwerk wieder verfügbar ist."),
        localization.BilingualEntryFactory.create(
            "项目不属于当前账号",
            "Dieses Projekt gehört zu einem anderen Konto."),
        localization.BilingualEntryFactory.create(
            "电脑端的回答", "Antwort vom Computer"),
        localization.BilingualEntryFactory.create("上下文已重置", "Kontext zurückgesetzt"),
        localization.BilingualEntryFactory.create("我", "Ich"),
        localization.BilingualEntryFactory.create("未知", "Unbekannt"),

        localization.BilingualEntryFactory.create(
            "尚未连接电脑", "Noch nicht mit einem Computer verbunden"),
        localization.BilingualEntryFactory.create(
            "不是小面电脑端的连接二维码",
            "Dies ist kein Kopplungscode der CalmRound-Desktop-App."),
        localization.BilingualEntryFactory.create(
            "网络已断开，恢复后自动重连", "Netzwerk unterbrochen. Automatische Neuverbindung läuft."),
        localization.BilingualEntryFactory.create("正在连接电脑…", "Verbindung zu Ihrem Computer wird hergestellt …"),
        localization.BilingualEntryFactory.create("正在重连…", "Wird neu verbunden …"),
        localization.BilingualEntryFactory.create(
            "手机和电脑不在同一局域网。请连同一个 Wi-Fi，或在电脑端开启云端中转后重新扫码",
            "Smartphone und Computer sind nicht im selben Netzwerk. Verbinden Sie beide mit demselben WLAN, oder aktivieren Sie das Cloud-Relay auf dem Computer und scannen Sie erneut."),
        localization.BilingualEntryFactory.create(
            "连接超时", "Zeitüberschreitung bei der Verbindung"),
        localization.BilingualEntryFactory.create(
            "已连接 · 局域网直连", "Verbunden · Lokales Netzwerk"),
        localization.BilingualEntryFactory.create(
            "已连接 · 云端中转", "Verbunden · Cloud-Relay"),
        localization.BilingualEntryFactory.create(
            "这台电脑已连接 5 台手机，请先断开其他设备后重试",
            "Mit diesem Computer sind bereits 5 Smartphones verbunden. Trennen Sie ein anderes Gerät und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "电脑连接已断开", "Computer getrennt"),
        localization.BilingualEntryFactory.create(
            "连接中断", "Verbindung unterbrochen"),
        localization.BilingualEntryFactory.create(
            "暂时连不上电脑", "Der Computer ist gerade nicht erreichbar"),
        localization.BilingualEntryFactory.create(
            "已连上云端，等电脑端上线…", "Mit der Cloud verbunden. Warten auf den Computer …"),

        localization.BilingualEntryFactory.create(
            "悬浮窗未授权，可继续在小面内查看回答",
            "Die Overlay-Berechtigung ist nicht erteilt. Sie können Antworten weiterhin in CalmRound ansehen."),
        localization.BilingualEntryFactory.create(
            "麦克风未授权，可手动输入问题，或到系统设置中开启权限",
            "Der Mikrofonzugriff ist nicht erlaubt. Geben Sie Fragen manuell ein, oder aktivieren Sie die Berechtigung in den Systemeinstellungen."),
        localization.BilingualEntryFactory.create(
            "无法打开链接", "Der Link konnte nicht geöffnet werden"),
        localization.BilingualEntryFactory.create(
            "请安装或启用浏览器后重试。",
            "Installieren oder aktivieren Sie einen Browser, und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create("关闭", "Schließen"),
        localization.BilingualEntryFactory.create("开启悬浮窗", "Overlay aktivieren"),
        localization.BilingualEntryFactory.create(
            "悬浮窗让回答浮在会议软件上面，面试时不用来回切换。\n\n",
            "Mit dem Overlay bleiben Antworten über Ihrer Meeting-App sichtbar, sodass Sie während des Vorstellungsgesprächs nicht hin- und herwechseln müssen.\n\n"),
        localization.BilingualEntryFactory.create(
            "悬浮窗让回答浮在会议软件上面，面试时不用来回切换。",
            "Mit dem Overlay bleiben Antworten über Ihrer Meeting-App sichtbar, sodass Sie während des Vorstellungsgesprächs nicht hin- und herwechseln müssen."),
        localization.BilingualEntryFactory.create(
            "点「去开启」会打开系统设置：找到「小面」，打开「显示在其他应用上层」",
            "Tippen Sie auf „Einstellungen öffnen“, suchen Sie „CalmRound“ und erlauben Sie „Über anderen Apps anzeigen“."),
        localization.BilingualEntryFactory.create(
            "（有的手机叫「悬浮窗」或「显示悬浮窗」）。开好后返回小面，悬浮窗会自动出现。\n\n",
            "(Auf manchen Smartphones heißt es „Schwebefenster“.) Kehren Sie zu CalmRound zurück, dann erscheint das Overlay automatisch.\n\n"),
        localization.BilingualEntryFactory.create(
            "不开也能在小面里看回答。",
            "Auch ohne Overlay können Sie Antworten in CalmRound ansehen."),
        localization.BilingualEntryFactory.create("去开启", "Einstellungen öffnen"),
        localization.BilingualEntryFactory.create("暂不开启", "Nicht jetzt"),
        localization.BilingualEntryFactory.create(
            "没能打开系统设置。请到「设置 → 应用 → 小面」开启悬浮窗（显示在其他应用上层）",
            "Die Systemeinstellungen konnten nicht geöffnet werden. Gehen Sie zu Einstellungen → Apps → CalmRound und erlauben Sie „Über anderen Apps anzeigen“."),
        localization.BilingualEntryFactory.create(
            "语音启动失败，请保持小面在前台后重试",
            "Die Sprachfunktion konnte nicht gestartet werden. Halten Sie CalmRound geöffnet und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "回答连接已结束，已有内容已保留，请重新生成",
            "Der Antwort-Stream wurde beendet. Der bisherige Inhalt bleibt erhalten; generieren Sie erneut."),
        localization.BilingualEntryFactory.create(
            "回答连接中断，请重试",
            "Verbindung zur Antwort unterbrochen. Versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "服务端尚未开通安卓安全计费，请先使用电脑连接模式",
            "Android-Abrechnung ist auf dem Server noch nicht aktiviert. Nutzen Sie vorerst den Kopplungsmodus mit dem Computer."),
        localization.BilingualEntryFactory.create(
            "登录成功但服务端没有返回凭证",
            "Anmeldung erfolgreich, aber der Server hat kein Token zurückgegeben."),
        localization.BilingualEntryFactory.create(
            "网络不可用，请检查连接后重试",
            "Netzwerk nicht verfügbar. Prüfen Sie Ihre Verbindung und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "无法确认账号信息，请重新登录",
            "Ihr Konto konnte nicht bestätigt werden. Melden Sie sich erneut an."),
        localization.BilingualEntryFactory.create(
            "生成失败，请重试", "Generierung fehlgeschlagen. Versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "悬浮窗打开失败，请检查系统权限后重试；回答仍保留在小面内",
            "Das Overlay konnte nicht geöffnet werden. Prüfen Sie die Systemberechtigungen und versuchen Sie es erneut; Antworten bleiben in CalmRound."),
        localization.BilingualEntryFactory.create(
            "悬浮窗已关闭，请回到小面检查悬浮窗权限",
            "Das Overlay wurde geschlossen. Kehren Sie zu CalmRound zurück und prüfen Sie die Overlay-Berechtigung."),
        localization.BilingualEntryFactory.create("收起显示设置", "Anzeigeeinstellungen ausblenden"),
        localization.BilingualEntryFactory.create("打开显示设置", "Anzeigeeinstellungen öffnen"),
        localization.BilingualEntryFactory.create("展开悬浮窗", "Overlay ausklappen"),
        localization.BilingualEntryFactory.create("收起悬浮窗", "Overlay einklappen"),
        localization.BilingualEntryFactory.create("关闭悬浮窗", "Overlay schließen"),
        localization.BilingualEntryFactory.create("正在生成回答…", "Antwort wird generiert …"),
        localization.BilingualEntryFactory.create("等待问题", "Warten auf eine Frage"),
        localization.BilingualEntryFactory.create(
            "等待问题。点击展开查看全部内容",
            "Warten auf eine Frage. Zum Aufklappen tippen."),
        localization.BilingualEntryFactory.create("问题 / 转写", "Frage / Transkript"),
        localization.BilingualEntryFactory.create(
            "还没有识别到问题，等待语音输入…", "Noch keine Frage. Hört zu …"),
        localization.BilingualEntryFactory.create(
            "回答 · 生成中", "Antwort · Wird generiert"),
        localization.BilingualEntryFactory.create("回答", "Antwort"),
        localization.BilingualEntryFactory.create("正在生成…", "Wird generiert …"),
        localization.BilingualEntryFactory.create(
            "开始面试后，回答将显示在这里。", "Antworten erscheinen hier, sobald das Vorstellungsgespräch beginnt."),
        localization.BilingualEntryFactory.create("最新问题", "Neueste Frage"),
        localization.BilingualEntryFactory.create("复制回答", "Antwort kopieren"),
        localization.BilingualEntryFactory.create(
            "重新生成回答", "Antwort erneut generieren"),
        localization.BilingualEntryFactory.create("暂停面试", "Vorstellungsgespräch pausieren"),
        localization.BilingualEntryFactory.create("返回面试", "Zurück zum Vorstellungsgespräch"),
        localization.BilingualEntryFactory.create("预估做题时间", "Geschätzte Zeit"),
        localization.BilingualEntryFactory.create("加载中…", "Wird geladen …"),
        localization.BilingualEntryFactory.create("小面", "CalmRound"),
        localization.BilingualEntryFactory.create("AI 面试辅助工具", "KI-Interview-Assistent"),
        localization.BilingualEntryFactory.create("手机号", "E-Mail-Adresse"),
        localization.BilingualEntryFactory.create("6 位验证码", "6-stelliger Code"),
        localization.BilingualEntryFactory.create("发送中", "Wird gesendet"),
        localization.BilingualEntryFactory.create("重新获取", "Erneut senden"),
        localization.BilingualEntryFactory.create("获取验证码", "Code senden"),
        localization.BilingualEntryFactory.create("已发送", "Gesendet"),
        localization.BilingualEntryFactory.create("成功", "Fertig"),
        localization.BilingualEntryFactory.create("登录 / 注册", "Anmelden / Registrieren"),
        localization.BilingualEntryFactory.create("登录即表示同意", "Mit der Anmeldung akzeptieren Sie die "),
        localization.BilingualEntryFactory.create("《用户协议》", "Nutzungsbedingungen"),
        localization.BilingualEntryFactory.create("和", " und "),
        localization.BilingualEntryFactory.create("《隐私政策》", "Datenschutzerklärung"),
        localization.BilingualEntryFactory.create(
            "先不登录，去看电脑答案", "Ohne Anmeldung fortfahren und Computerantworten ansehen"),
        localization.BilingualEntryFactory.create("登录", "Anmelden"),
        localization.BilingualEntryFactory.create("设置", "Einstellungen"),
        localization.BilingualEntryFactory.create("看答案", "Antworten ansehen"),
        localization.BilingualEntryFactory.create("手机面试", "Smartphone-Interview"),
        localization.BilingualEntryFactory.create("资料", "Unterlagen"),
        localization.BilingualEntryFactory.create("回看", "Verlauf"),
        localization.BilingualEntryFactory.create("收藏", "Favoriten"),
        localization.BilingualEntryFactory.create(
            "手机面试会用麦克风听题并生成回答，按分钟使用账号额度。",
            "Das Smartphone-Interview hört über das Mikrofon zu und generiert Antworten; dabei werden Ihre Minuten verbraucht."),
        localization.BilingualEntryFactory.create(
            "知识库和面试资料保存在你的账号下，电脑端和手机端共用。",
            "Ihre Wissensdatenbank und Ihre Unterlagen für Vorstellungsgespräche werden in Ihrem Konto gespeichert und mit der Desktop-App geteilt."),
        localization.BilingualEntryFactory.create(
            "面试记录和收藏按账号保存在本机。",
            "Vorstellungsgespräche und gespeicherte Antworten werden auf diesem Smartphone pro Konto gespeichert."),
        localization.BilingualEntryFactory.create(
            "登录后可以查看额度、充值和管理账号。",
            "Melden Sie sich an, um Ihre Minuten zu prüfen, Guthaben aufzuladen und Ihr Konto zu verwalten."),
        localization.BilingualEntryFactory.create(
            "正在看电脑的答案", "Computerantworten werden angezeigt"),
        localization.BilingualEntryFactory.create(
            "手机面试会用手机自己的麦克风听题、单独计费。开始前需要先断开电脑；断开后可以随时一键重新连回。",
            "Das Smartphone-Interview nutzt das Mikrofon dieses Smartphones und wird separat abgerechnet. Trennen Sie zuerst die Verbindung zum Computer; Sie können sich jederzeit wieder verbinden."),
        localization.BilingualEntryFactory.create(
            "回去看答案", "Zurück zu den Computerantworten"),
        localization.BilingualEntryFactory.create(
            "断开电脑，改用手机面试", "Verbindung trennen und Smartphone-Interview nutzen"),
        localization.BilingualEntryFactory.create("面试历史", "Interviewverlauf"),
        localization.BilingualEntryFactory.create("开始面试？", "Vorstellungsgespräch starten?"),
        localization.BilingualEntryFactory.create("当前额度", "Aktuelles Guthaben"),
        localization.BilingualEntryFactory.create(
            "独立面试按分钟使用额度，暂停后停止计时；仅接收电脑答案不重复计费。",
            "Das Smartphone-Interview verbraucht Minuten; beim Pausieren wird die Zeit gestoppt. Das Ansehen von Computerantworten wird nicht doppelt berechnet."),
        localization.BilingualEntryFactory.create(
            "面试过程中请确保麦克风正常收音。开始后会请求麦克风权限，并显示通知用于提示正在采音和提供停止入口。拒绝通知权限仍可继续，但系统通知栏不会显示控制入口。",
            "Stellen Sie sicher, dass das Mikrofon während des Vorstellungsgesprächs funktioniert. CalmRound fordert die Mikrofonberechtigung an und zeigt eine Benachrichtigung mit Stopp-Schaltfläche. Ohne Benachrichtigungsberechtigung können Sie fortfahren, aber die Stopp-Schaltfläche wird nicht angezeigt."),
        localization.BilingualEntryFactory.create("开始面试", "Vorstellungsgespräch starten"),
        localization.BilingualEntryFactory.create("取消", "Abbrechen"),
        localization.BilingualEntryFactory.create("生成回答？", "Antwort generieren?"),
        localization.BilingualEntryFactory.create("生成回答", "Antwort generieren"),
        localization.BilingualEntryFactory.create(
            "结束本场面试？", "Dieses Vorstellungsgespräch beenden?"),
        localization.BilingualEntryFactory.create(
            "停止语音和回答生成，保留本场记录。",
            "Zuhören und Generieren werden beendet. Das Protokoll dieses Vorstellungsgesprächs bleibt erhalten."),
        localization.BilingualEntryFactory.create("结束面试", "Vorstellungsgespräch beenden"),
        localization.BilingualEntryFactory.create("继续面试", "Vorstellungsgespräch fortsetzen"),
        localization.BilingualEntryFactory.create("默认面试", "Standard-Vorstellungsgespräch"),
        localization.BilingualEntryFactory.create("面试项目", "Interviewprojekt"),
        localization.BilingualEntryFactory.create("删除项目", "Projekt löschen"),
        localization.BilingualEntryFactory.create("项目名称", "Projektname"),
        localization.BilingualEntryFactory.create("目标岗位", "Zielposition"),
        localization.BilingualEntryFactory.create("简历 / 项目经历", "Lebenslauf / Projekterfahrung"),
        localization.BilingualEntryFactory.create("职位描述 JD", "Stellenbeschreibung"),
        localization.BilingualEntryFactory.create("保存中…", "Wird gespeichert …"),
        localization.BilingualEntryFactory.create("新建", "Neu"),
        localization.BilingualEntryFactory.create("保存", "Speichern"),
        localization.BilingualEntryFactory.create("删除项目？", "Projekt löschen?"),
        localization.BilingualEntryFactory.create("删除", "Löschen"),
        localization.BilingualEntryFactory.create("保留", "Behalten"),
        localization.BilingualEntryFactory.create("知识与资料", "Wissen & Unterlagen"),
        localization.BilingualEntryFactory.create("新增条目", "Eintrag hinzufügen"),
        localization.BilingualEntryFactory.create("预测面试题", "Fragen prognostizieren"),
        localization.BilingualEntryFactory.create(
            "搜索标题或内容", "Titel oder Inhalt durchsuchen"),
        localization.BilingualEntryFactory.create("全部", "Alle"),
        localization.BilingualEntryFactory.create("问答", "F&A"),
        localization.BilingualEntryFactory.create(
            "正在同步云端资料…", "Cloud-Unterlagen werden synchronisiert …"),
        localization.BilingualEntryFactory.create("还没有资料", "Noch keine Unterlagen"),
        localization.BilingualEntryFactory.create(
            "添加常见问答、简历或 JD，AI 回答会优先参考这些内容。也可以先用「预测面试题」找出要准备的题。",
            "Fügen Sie häufige Fragen und Antworten, Ihren Lebenslauf oder eine Stellenbeschreibung hinzu. Antworten beziehen sich zuerst darauf. Mit „Fragen prognostizieren“ finden Sie außerdem, worauf Sie sich vorbereiten sollten."),
        localization.BilingualEntryFactory.create(
            "没有符合条件的条目，换个关键词或筛选试试。",
            "Keine passenden Einträge. Versuchen Sie einen anderen Suchbegriff oder Filter."),
        localization.BilingualEntryFactory.create("编辑条目", "Eintrag bearbeiten"),
        localization.BilingualEntryFactory.create("删除条目", "Eintrag löschen"),
        localization.BilingualEntryFactory.create(
            "删除知识条目？", "Wissenseintrag löschen?"),
        localization.BilingualEntryFactory.create("新增知识库条目", "Neuer Wissenseintrag"),
        localization.BilingualEntryFactory.create("编辑知识库条目", "Wissenseintrag bearbeiten"),
        localization.BilingualEntryFactory.create("问题 / 标题", "Frage / Titel"),
        localization.BilingualEntryFactory.create("资料名称", "Profilname"),
        localization.BilingualEntryFactory.create("答案", "Antwort"),
        localization.BilingualEntryFactory.create("资料内容", "Profilinhalt"),
        localization.BilingualEntryFactory.create(
            "按项目回看每一场练习，可查看问答与转写原文。",
            "Sehen Sie sich jede Sitzung nach Projekt an, mit Antworten und Originaltranskripten."),
        localization.BilingualEntryFactory.create(
            "搜索项目或日期", "Projekt oder Datum suchen"),
        localization.BilingualEntryFactory.create(
            "还没有面试记录", "Noch keine Vorstellungsgespräche"),
        localization.BilingualEntryFactory.create(
            "在「答题」页开始一场面试或手动提问，结束后记录会保存在本机并显示在这里。",
            "Starten Sie ein Vorstellungsgespräch oder stellen Sie manuell eine Frage über den Tab „Antwort“. Protokolle werden auf diesem Smartphone gespeichert und hier angezeigt."),
        localization.BilingualEntryFactory.create(
            "看电脑答案不写入本机记录。",
            "Antworten vom Computer werden auf diesem Telefon nicht gespeichert."),
        localization.BilingualEntryFactory.create("去答题", "Zum Tab „Antwort“"),
        localization.BilingualEntryFactory.create("收起", "Ausblenden"),
        localization.BilingualEntryFactory.create("展开", "Aufklappen"),
        localization.BilingualEntryFactory.create("转写原文", "Transkript"),
        localization.BilingualEntryFactory.create("导出问答", "Fragen & Antworten exportieren"),
        localization.BilingualEntryFactory.create(
            "正在读取记录…", "Protokoll wird geladen …"),
        localization.BilingualEntryFactory.create(
            "这一场没有语音转写（例如只用了手动提问）。",
            "Für dieses Vorstellungsgespräch gibt es kein Transkript (zum Beispiel wurden nur manuelle Fragen verwendet)."),
        localization.BilingualEntryFactory.create(
            "这一场还没有生成回答。",
            "Für dieses Vorstellungsgespräch wurden keine Antworten generiert."),
        localization.BilingualEntryFactory.create("收藏回答", "Antwort speichern"),
        localization.BilingualEntryFactory.create(
            "把需要反复练习的回答集中在这里。",
            "Bewahren Sie hier Antworten auf, die Sie erneut üben möchten."),
        localization.BilingualEntryFactory.create(
            "搜索问题或回答", "Fragen oder Antworten durchsuchen"),
        localization.BilingualEntryFactory.create("还没有收藏", "Noch nichts gespeichert"),
        localization.BilingualEntryFactory.create(
            "答题时点回答卡右上角的爱心，就能把值得反复练的回答收在这里。",
            "Tippen Sie bei einer Antwortkarte auf das Herz, um sie hier zu speichern."),
        localization.BilingualEntryFactory.create(
            "收藏来自手机端的答题记录。",
            "Gespeicherte Antworten stammen aus Aufzeichnungen, die auf diesem Telefon erstellt wurden."),
        localization.BilingualEntryFactory.create(
            "取消收藏", "Aus Gespeichertem entfernen"),
        localization.BilingualEntryFactory.create("小面回答", "Antwort von CalmRound"),
        localization.BilingualEntryFactory.create("已复制", "Kopiert"),
        localization.BilingualEntryFactory.create(
            "发现新版本", "Update verfügbar"),
        localization.BilingualEntryFactory.create(
            "当前版本已不再维护，请更新到最新版本后继续使用。",
            "Diese Version wird nicht mehr unterstützt. Aktualisieren Sie auf die neueste Version, um fortzufahren."),
        localization.BilingualEntryFactory.create("立即更新", "Jetzt aktualisieren"),
        localization.BilingualEntryFactory.create("稍后再说", "Später"),
        localization.BilingualEntryFactory.create("回答设置", "KI-Antworteinstellungen"),
        localization.BilingualEntryFactory.create("回答长度", "Antwortlänge"),
        localization.BilingualEntryFactory.create("简洁", "Knapp"),
        localization.BilingualEntryFactory.create("标准", "Standard"),
        localization.BilingualEntryFactory.create("详细", "Ausführlich"),
        localization.BilingualEntryFactory.create("回答语言", "Antwortsprache"),
        localization.BilingualEntryFactory.create("中文", "Chinesisch"),
        localization.BilingualEntryFactory.create("英文", "Englisch"),
        localization.BilingualEntryFactory.create("双语", "Zweisprachig"),
        localization.BilingualEntryFactory.create("回答结构", "Antwortstruktur"),
        localization.BilingualEntryFactory.create("结论先行", "Fazit zuerst"),
        localization.BilingualEntryFactory.create("结构展开", "Strukturiert"),
        localization.BilingualEntryFactory.create("使用项目简历", "Projekt-Lebenslauf verwenden"),
        localization.BilingualEntryFactory.create("通用", "Allgemein"),
        localization.BilingualEntryFactory.create("账户", "Konto"),
        localization.BilingualEntryFactory.create("关于", "Über"),
        localization.BilingualEntryFactory.create("通用设置", "Allgemein"),
        localization.BilingualEntryFactory.create(
            "语音模式与显示偏好。", "Sprachmodus und Anzeigeeinstellungen."),
        localization.BilingualEntryFactory.create("会议模式", "Meeting-Modus"),
        localization.BilingualEntryFactory.create(
            "已开启 · 麦克风停止采集", "An · Mikrofon gestoppt"),
        localization.BilingualEntryFactory.create(
            "停止麦克风，保留手动提问和电脑答案接收",
            "Mikrofon stoppen; manuelle Fragen und Computerantworten bleiben möglich"),
        localization.BilingualEntryFactory.create("悬浮窗权限", "Overlay-Berechtigung"),
        localization.BilingualEntryFactory.create(
            "悬浮窗默认启用系统内容保护。共享时可能显示空白或黑块，具体效果取决于系统和会议软件。",
            "Das Overlay verwendet standardmäßig den Inhaltsschutz des Systems. Bei der Bildschirmfreigabe kann es leer oder schwarz erscheinen, abhängig von System und Meeting-App."),
        localization.BilingualEntryFactory.create("打开悬浮窗", "Overlay öffnen"),
        localization.BilingualEntryFactory.create("轻点屏幕可显示按钮", "Tippen Sie auf den Bildschirm, um Schaltflächen anzuzeigen"),
        localization.BilingualEntryFactory.create(
            "点下面的按钮，进入系统设置。", "Tippen Sie unten, um die Systemeinstellungen zu öffnen."),
        localization.BilingualEntryFactory.create(
            "找到「小面」，打开「显示在其他应用上层」。",
            "Suchen Sie CalmRound und aktivieren Sie „Über anderen Apps anzeigen“."),
        localization.BilingualEntryFactory.create(
            "返回小面，悬浮窗会自动出现。", "Kehren Sie zu CalmRound zurück: Das Overlay erscheint automatisch."),
        localization.BilingualEntryFactory.create(
            "有的手机叫「悬浮窗」。", "Manche Handys nennen es „Schwebefenster“."),
        localization.BilingualEntryFactory.create("隐藏悬浮窗", "Overlay ausblenden"),
        localization.BilingualEntryFactory.create("融合模式", "Fusionsmodus"),
        localization.BilingualEntryFactory.create(
            "登录后，手机面试时可把回答浮在会议软件上方。", "Melden Sie sich an, damit Antworten während Smartphone-Interviews über Ihrer Meeting-App bleiben."),
        localization.BilingualEntryFactory.create(
            "账号信息与使用额度。", "Kontoinformationen und Nutzung."),
        localization.BilingualEntryFactory.create("剩余点数", "Verbleibende Minuten"),
        localization.BilingualEntryFactory.create("剩余分钟数", "Verbleibende Minuten"),
        localization.BilingualEntryFactory.create("同步中", "Wird synchronisiert"),
        localization.BilingualEntryFactory.create("充足", "Reichlich"),
        localization.BilingualEntryFactory.create("偏低", "Niedrig"),
        localization.BilingualEntryFactory.create("不足", "Sehr niedrig"),
        localization.BilingualEntryFactory.create("已耗尽", "Aufgebraucht"),
        localization.BilingualEntryFactory.create("立即充值", "Minuten aufladen"),
        localization.BilingualEntryFactory.create("兑换卡密", "Code einlösen"),
        localization.BilingualEntryFactory.create("App 版本", "App-Version"),
        localization.BilingualEntryFactory.create("退出登录", "Abmelden"),
        localization.BilingualEntryFactory.create("关于小面", "Über CalmRound"),
        localization.BilingualEntryFactory.create("产品与法律信息。", "Produkt- und rechtliche Informationen."),
        localization.BilingualEntryFactory.create("导出基础诊断", "Diagnose exportieren"),
        localization.BilingualEntryFactory.create("检查更新", "Nach Updates suchen"),
        localization.BilingualEntryFactory.create("正在检查更新…", "Es wird nach Updates gesucht …"),
        localization.BilingualEntryFactory.create("撤回隐私同意", "Einwilligung widerrufen"),
        localization.BilingualEntryFactory.create(
            "撤回隐私同意？", "Datenschutzeinwilligung widerrufen?"),
        localization.BilingualEntryFactory.create(
            "将停止当前使用并退出登录。本机项目与历史仍保留在原账号下；这不会注销账号或删除云端资料。",
            "Dadurch wird die aktuelle Nutzung beendet und Sie werden abgemeldet. Projekte und Verlauf auf diesem Smartphone bleiben in Ihrem Konto; Ihr Konto und Ihre Cloud-Daten werden nicht gelöscht."),
        localization.BilingualEntryFactory.create("撤回并退出", "Widerrufen und abmelden"),
        localization.BilingualEntryFactory.create(
            "AI 面试辅助工具，面向个人学习与练习。",
            "Ein KI-Interview-Assistent zum persönlichen Lernen und Üben."),
        localization.BilingualEntryFactory.create("隐私政策", "Datenschutzerklärung"),
        localization.BilingualEntryFactory.create("用户协议", "Nutzungsbedingungen"),
        localization.BilingualEntryFactory.create("免责声明", "Haftungsausschluss"),
        localization.BilingualEntryFactory.create(
            "小面 仅为辅助工具，生成内容仅供参考。使用前请确认符合相关法律法规及目标面试平台的政策。",
            "CalmRound ist nur ein Assistent. Generierte Inhalte dienen der Orientierung. Stellen Sie sicher, dass Ihre Nutzung den geltenden Gesetzen und den Regeln der jeweiligen Interviewplattform entspricht."),
        localization.BilingualEntryFactory.create("注销账号", "Konto löschen"),
        localization.BilingualEntryFactory.create(
            "注销账号？", "Möchten Sie Ihr Konto löschen?"),
        localization.BilingualEntryFactory.create(
            "提交后我们会核实身份并注销账号，账号下的点数、知识库和云端记录将被删除且无法恢复。手机上的本机记录不受影响，卸载 App 即可删除。",
            "Nach dem Absenden prüfen wir Ihre Identität und löschen das Konto. Minuten, Wissensdatenbank und Cloud-Protokolle werden dauerhaft gelöscht. Lokale Protokolle bleiben auf diesem Smartphone; deinstallieren Sie die App, um sie zu entfernen."),
        localization.BilingualEntryFactory.create("提交中…", "Wird übermittelt …"),
        localization.BilingualEntryFactory.create("确认注销", "Konto löschen"),
        localization.BilingualEntryFactory.create("再想想", "Nicht jetzt"),
        localization.BilingualEntryFactory.create("面试控制台", "Interview-Konsole"),
        localization.BilingualEntryFactory.create("额度同步中", "Guthaben wird synchronisiert"),
        localization.BilingualEntryFactory.create(
            "选择面试项目", "Interviewprojekt auswählen"),
        localization.BilingualEntryFactory.create("管理项目…", "Projekte verwalten …"),
        localization.BilingualEntryFactory.create("开始一场", "Starten"),
        localization.BilingualEntryFactory.create("继续", "Fortsetzen"),
        localization.BilingualEntryFactory.create("暂停", "Pausieren"),
        localization.BilingualEntryFactory.create("开始识别", "Zuhören starten"),
        localization.BilingualEntryFactory.create("继续识别", "Zuhören fortsetzen"),
        localization.BilingualEntryFactory.create("手动输入问题", "Frage eingeben"),
        localization.BilingualEntryFactory.create(
            "收起手动提问", "Manuelle Eingabe ausblenden"),
        localization.BilingualEntryFactory.create(
            "粘贴面试官的问题", "Frage des Interviewers einfügen"),
        localization.BilingualEntryFactory.create("清空问题", "Frage leeren"),
        localization.BilingualEntryFactory.create("停止生成", "Generierung stoppen"),
        localization.BilingualEntryFactory.create("手动提问", "Manuell fragen"),
        localization.BilingualEntryFactory.create(
            "粘贴或输入面试官的问题", "Frage des Interviewers einfügen oder eingeben"),
        localization.BilingualEntryFactory.create(
            "开始识别后，面试官的问题将实时显示在这里",
            "Die Fragen erscheinen hier, während der Interviewer spricht."),
        localization.BilingualEntryFactory.create("实时识别中", "Hört live zu"),
        localization.BilingualEntryFactory.create("最新回答", "Neueste Antwort"),
        localization.BilingualEntryFactory.create(
            "回答将在这里逐字出现", "Die Antwort erscheint hier, während sie geschrieben wird."),
        localization.BilingualEntryFactory.create("正在组织语言…", "Wird formuliert …"),
        localization.BilingualEntryFactory.create("实时转写", "Live-Transkript"),
        localization.BilingualEntryFactory.create(
            "开始语音识别后，面试官的问题将实时显示在这里",
            "Starten Sie das Zuhören, dann erscheinen die Fragen des Interviewers hier."),
        localization.BilingualEntryFactory.create(
            "电脑开始听之后，这里会显示面试官说的话",
            "Sobald der Computer zuhört, erscheinen hier die Worte des Interviewers."),
        localization.BilingualEntryFactory.create("我说", "Ich"),
        localization.BilingualEntryFactory.create("识别中…", "Hört zu …"),
        localization.BilingualEntryFactory.create("AI 完整回答", "Vollständige KI-Antwort"),
        localization.BilingualEntryFactory.create("生成中…", "Wird generiert …"),
        localization.BilingualEntryFactory.create(
            "提交问题后，AI 回答将逐字显示在此。你可以随时停止，已生成的内容会自动保留。",
            "Die KI-Antwort erscheint hier, während sie geschrieben wird. Sie können jederzeit stoppen; der bisherige Inhalt bleibt erhalten."),
        localization.BilingualEntryFactory.create("正在思考…", "Denkt nach …"),
        localization.BilingualEntryFactory.create("重新生成", "Erneut generieren"),
        localization.BilingualEntryFactory.create("余额已用完", "Guthaben aufgebraucht"),
        localization.BilingualEntryFactory.create("余额已用尽", "Guthaben aufgebraucht"),
        localization.BilingualEntryFactory.create(
            "建议现在充值，避免面试中途被打断",
            "Laden Sie jetzt Minuten auf, um Unterbrechungen mitten im Vorstellungsgespräch zu vermeiden"),
        localization.BilingualEntryFactory.create(
            "下一分钟开始前请充值；转写内容会保留",
            "Laden Sie vor der nächsten Minute auf; Ihr Transkript bleibt erhalten"),
        localization.BilingualEntryFactory.create(
            "请充值后重试；已有内容会保留",
            "Laden Sie Minuten auf und versuchen Sie es erneut; vorhandene Inhalte bleiben erhalten"),
        localization.BilingualEntryFactory.create("充值", "Minuten aufladen"),
        localization.BilingualEntryFactory.create(
            "请选择不超过 2 万字的 UTF-8 文本文件",
            "Wählen Sie eine UTF-8-Textdatei mit höchstens 20.000 Zeichen"),
        localization.BilingualEntryFactory.create(
            "文件过大，请选择不超过 2 万字的文本",
            "Datei zu groß. Wählen Sie Text mit höchstens 20.000 Zeichen."),
        localization.BilingualEntryFactory.create(
            "无法打开保存位置", "Der Speicherort konnte nicht geöffnet werden"),
        localization.BilingualEntryFactory.create("已导出", "Exportiert"),
        localization.BilingualEntryFactory.create(
            "导出失败，请重新选择保存位置",
            "Export fehlgeschlagen. Wählen Sie erneut einen Speicherort."),
        localization.BilingualEntryFactory.create("正在导出…", "Wird exportiert …"),
        localization.BilingualEntryFactory.create(
            "无法读取文件", "Die Datei konnte nicht gelesen werden"),
        localization.BilingualEntryFactory.create("文件过大", "Datei zu groß"),
        localization.BilingualEntryFactory.create("2 万字", "20.000 Zeichen"),
        localization.BilingualEntryFactory.create(
            "导入失败，请选择 UTF-8 编码的 TXT 或 Markdown 文件；原内容已保留",
            "Import fehlgeschlagen. Wählen Sie eine UTF-8-TXT- oder Markdown-Datei; Ihr Text bleibt erhalten."),
        localization.BilingualEntryFactory.create("正在读取…", "Wird gelesen …"),
        localization.BilingualEntryFactory.create("导入文本文件", "Textdatei importieren"),
        localization.BilingualEntryFactory.create("收起实时转写", "Transkript ausblenden"),
        localization.BilingualEntryFactory.create("调整左右栏宽度", "Bereichsbreite ändern"),
        localization.BilingualEntryFactory.create("看电脑答案", "Computerantworten ansehen"),
        localization.BilingualEntryFactory.create(
            "登录已过期，请重新验证", "Sitzung abgelaufen. Bitte erneut verifizieren."),
        localization.BilingualEntryFactory.create(
            "请输入 11 位手机号", "Geben Sie eine 11-stellige Telefonnummer ein"),
        localization.BilingualEntryFactory.create("验证码已发送", "Code gesendet"),
        localization.BilingualEntryFactory.create(
            "收不到验证码？请确认手机号正确、短信未被拦截，稍后点「重新获取」。",
            "Kein Code? Prüfen Sie die Telefonnummer und Ihren SMS-Spamfilter, dann tippen Sie auf „Erneut senden“."),
        localization.BilingualEntryFactory.create(
            "没收到邮件？请检查垃圾邮件箱，稍后点「重新获取」。",
            "Keine E-Mail? Prüfen Sie Ihren Spamordner, dann tippen Sie auf „Erneut senden“."),
        localization.BilingualEntryFactory.create(
            "请输入正确的 11 位手机号",
            "Geben Sie eine gültige 11-stellige Telefonnummer ein"),
        localization.BilingualEntryFactory.create(
            "验证码应为 6 位数字", "Der Code besteht aus 6 Ziffern"),
        localization.BilingualEntryFactory.create(
            "请先登录，草稿已保留",
            "Melden Sie sich zuerst an. Ihr Entwurf bleibt erhalten."),
        localization.BilingualEntryFactory.create(
            "请先结束当前面试，再切换项目。当前资料和记录已保留。",
            "Beenden Sie das aktuelle Vorstellungsgespräch, bevor Sie das Projekt wechseln. Ihre Unterlagen und Protokolle bleiben erhalten."),
        localization.BilingualEntryFactory.create(
            "当前正在接收电脑答案。请先断开电脑连接，再使用手机独立提问。",
            "Sie sehen Computerantworten. Trennen Sie die Verbindung zum Computer, bevor Sie von diesem Smartphone aus fragen."),
        localization.BilingualEntryFactory.create(
            "发现新版本，结束当前面试后可更新", "Update verfügbar. Aktualisieren Sie nach dem Ende dieses Vorstellungsgesprächs."),
        localization.BilingualEntryFactory.create(
            "当前已是最新版本", "Sie verwenden die neueste Version"),
        localization.BilingualEntryFactory.create(
            "更新检查失败，请检查网络后重试",
            "Es konnte nicht nach Updates gesucht werden. Prüfen Sie Ihre Verbindung und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "请先登录", "Melden Sie sich zuerst an"),
        localization.BilingualEntryFactory.create(
            "这次没生成出题目，再试一次",
            "Diesmal wurden keine Fragen generiert. Versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "请输入完整的卡密", "Geben Sie den vollständigen Einlösecode ein"),
        localization.BilingualEntryFactory.create(
            "兑换成功", "Code eingelöst"),
        localization.BilingualEntryFactory.create(
            "注销申请已提交。我们核实身份后处理，注销完成后账号和云端数据将被删除。",
            "Löschantrag eingereicht. Wir prüfen Ihre Identität und löschen dann das Konto und die Cloud-Daten."),
        localization.BilingualEntryFactory.create(
            "你已有一条申请正在处理，我们会尽快核实。",
            "Sie haben bereits einen offenen Antrag. Wir prüfen ihn in Kürze."),
        localization.BilingualEntryFactory.create(
            "请求失败", "Anfrage fehlgeschlagen"),
        localization.BilingualEntryFactory.create(
            "网络不可用，请稍后重试", "Netzwerk nicht verfügbar. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create("重试", "Erneut versuchen"),
        localization.BilingualEntryFactory.create(
            "预测失败，请重试", "Prognose fehlgeschlagen. Versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "正在根据简历和 JD 预测，约需 10~30 秒…",
            "Die Prognose wird anhand Ihres Lebenslaufs und der Stellenbeschreibung erstellt. Das dauert etwa 10–30 Sekunden …"),
        localization.BilingualEntryFactory.create(
            "根据当前面试项目里的简历和职位描述，预测面试官大概率会问、而你资料里还没准备的题。点一道题即可补写答案存进资料。",
            "Prognostizieren Sie wahrscheinliche Fragen anhand des Lebenslaufs und der Stellenbeschreibung dieses Projekts – mit Fokus auf das, was Sie noch nicht vorbereitet haben. Tippen Sie auf eine Frage, um eine Antwort zu schreiben und in den Unterlagen zu speichern."),
        localization.BilingualEntryFactory.create(
            "没有生成题目，再试一次。",
            "Keine Fragen generiert. Versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create("补写答案", "Antwort schreiben"),
        localization.BilingualEntryFactory.create(" · 追问", " · Nachfrage"),
        localization.BilingualEntryFactory.create("开始预测", "Prognose starten"),
        localization.BilingualEntryFactory.create("重新预测", "Erneut prognostizieren"),
        localization.BilingualEntryFactory.create("输入卡密", "Einlösecode eingeben"),
        localization.BilingualEntryFactory.create("完成", "Fertig"),
        localization.BilingualEntryFactory.create("兑换中…", "Wird eingelöst …"),
        localization.BilingualEntryFactory.create("兑换", "Einlösen"),
        localization.BilingualEntryFactory.create("技术", "Technisch"),
        localization.BilingualEntryFactory.create("项目", "Projekt"),
        localization.BilingualEntryFactory.create("行为", "Verhaltensbezogen"),
        localization.BilingualEntryFactory.create("其他", "Sonstiges"),
        localization.BilingualEntryFactory.create(
            "请先在面试项目里填写简历或项目经历（至少 20 字）",
            "Fügen Sie dem Interviewprojekt zuerst einen Lebenslauf oder Projekterfahrung (mindestens 20 Zeichen) hinzu."),
        localization.BilingualEntryFactory.create(
            "正在识别图片…", "Bild wird gelesen …"),
        localization.BilingualEntryFactory.create(
            "这张图片里没有小面电脑端的二维码",
            "Dieses Bild enthält keinen QR-Code der CalmRound-Desktop-App"),
        localization.BilingualEntryFactory.create(
            "这不是小面电脑端的二维码",
            "Dies ist kein QR-Code der CalmRound-Desktop-App"),
        localization.BilingualEntryFactory.create(
            "摄像头打不开，可能正被其他应用占用或被系统限制",
            "Die Kamera konnte nicht geöffnet werden. Möglicherweise verwendet sie eine andere App, oder das System blockiert sie."),
        localization.BilingualEntryFactory.create(
            "没有摄像头权限，无法扫码",
            "Für das Scannen ist Kamerazugriff erforderlich."),
        localization.BilingualEntryFactory.create(
            "正在请求摄像头权限…",
            "Kameraberechtigung wird angefordert …"),
        localization.BilingualEntryFactory.create(
            "可以把电脑上的二维码截图后从相册选择，或手动输入配对码。",
            "Machen Sie einen Screenshot des QR-Codes und wählen Sie ihn aus Ihrer Galerie, oder geben Sie den Kopplungscode manuell ein."),
        localization.BilingualEntryFactory.create(
            "也可以到系统设置里为小面开启摄像头权限。",
            "Sie können die Kameraberechtigung für CalmRound auch in den Systemeinstellungen aktivieren."),
        localization.BilingualEntryFactory.create("重新授权", "Erneut erlauben"),
        localization.BilingualEntryFactory.create("去系统设置开启", "Systemeinstellungen öffnen"),
        localization.BilingualEntryFactory.create("重试打开摄像头", "Kamera erneut öffnen"),
        localization.BilingualEntryFactory.create("关闭扫码", "Scanner schließen"),
        localization.BilingualEntryFactory.create("关闭手电筒", "Taschenlampe ausschalten"),
        localization.BilingualEntryFactory.create("打开手电筒", "Taschenlampe einschalten"),
        localization.BilingualEntryFactory.create(
            "对准电脑端「手机看答案」里的二维码",
            "Richten Sie die Kamera auf den QR-Code unter „Antworten auf dem Smartphone“ auf dem Computer"),
        localization.BilingualEntryFactory.create("从相册选", "Aus Galerie wählen"),
        localization.BilingualEntryFactory.create(
            "更新信息不完整，请稍后重试",
            "Update-Informationen sind unvollständig. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "更新地址未通过安全检查",
            "Die Update-URL hat die Sicherheitsprüfung nicht bestanden"),
        localization.BilingualEntryFactory.create(
            "更新信息缺少校验值",
            "In den Update-Informationen fehlt eine Prüfsumme"),
        localization.BilingualEntryFactory.create(
            "收起操作按钮", "Bedienelemente ausblenden"),
        localization.BilingualEntryFactory.create(
            "显示操作按钮", "Bedienelemente anzeigen"),
        localization.BilingualEntryFactory.create(
            "等待 AI 生成答案...", "Warten auf die KI-Antwort …"),
        localization.BilingualEntryFactory.create(
            "回到最新回答", "Zur neuesten Antwort"),
        localization.BilingualEntryFactory.create(
            "已经到底了", "Ende erreicht"),
        localization.BilingualEntryFactory.create(
            "已经到顶了", "Anfang erreicht"),
        localization.BilingualEntryFactory.create(
            "（电脑端没有生成内容）", "(Auf dem Computer wurde nichts generiert)"),
        localization.BilingualEntryFactory.create(
            "中文对照：翻译中…", "Chinesische Übersetzung: wird übersetzt …"),
        localization.BilingualEntryFactory.create(
            "中文对照：翻译失败", "Chinesische Übersetzung: fehlgeschlagen"),
        localization.BilingualEntryFactory.create(
            "复制最新回答", "Neueste Antwort kopieren"),
        localization.BilingualEntryFactory.create(
            "断开电脑", "Computer trennen"),
        localization.BilingualEntryFactory.create(
            "退出全屏", "Vollbild beenden"),
        localization.BilingualEntryFactory.create(
            "已连接 · 局域网", "Verbunden · Lokales Netzwerk"),
        localization.BilingualEntryFactory.create(
            "等电脑上线", "Warten auf den Computer"),
        localization.BilingualEntryFactory.create(
            "正在重连", "Wird neu verbunden"),
        localization.BilingualEntryFactory.create(
            "正在连接电脑", "Verbindung zum Computer wird hergestellt"),
        localization.BilingualEntryFactory.create(
            "已断开", "Getrennt"),
        localization.BilingualEntryFactory.create(
            "📝 编程题作答中...", "📝 Code wird geschrieben …"),
        localization.BilingualEntryFactory.create(
            "🤖 正在生成...", "🤖 Wird generiert …"),
        localization.BilingualEntryFactory.create(
            "缩小字号", "Kleinerer Text"),
        localization.BilingualEntryFactory.create(
            "放大字号", "Größerer Text"),
        localization.BilingualEntryFactory.create(
            "🤖 AI 正在生成答案...", "🤖 Die KI schreibt die Antwort …"),
        localization.BilingualEntryFactory.create(
            "面试者", "Bewerber"),
        localization.BilingualEntryFactory.create(
            "对话", "Gespräch"),
        localization.BilingualEntryFactory.create(
            "AI答案", "KI-Antwort"),
        localization.BilingualEntryFactory.create(
            "内容由 AI 生成", "KI-generiert"),
        localization.BilingualEntryFactory.create(
            "代码", "Code"),
        localization.BilingualEntryFactory.create(
            "自动换行", "Zeilen umbrechen"),
        localization.BilingualEntryFactory.create(
            "横向查看", "Horizontal scrollen"),
        localization.BilingualEntryFactory.create(
            "复制", "Kopieren"),
        localization.BilingualEntryFactory.create(
            "断开电脑？", "Computer trennen?"),
        localization.BilingualEntryFactory.create(
            "断开后不再接收电脑的答案。之后可以一键重新连接这台电脑。",
            "Sie erhalten keine Computerantworten mehr. Mit einem Tippen können Sie sich wieder mit diesem Computer verbinden."),
        localization.BilingualEntryFactory.create(
            "断开", "Trennen"),
        localization.BilingualEntryFactory.create(
            "继续看答案", "Antworten weiter ansehen"),
        localization.BilingualEntryFactory.create(
            "在手机上看电脑的答案", "Computerantworten auf dem Smartphone ansehen"),
        localization.BilingualEntryFactory.create(
            "电脑端展开「手机看答案」，用手机扫一下二维码就连上。\n免登录、不额外计费，手机和电脑不必连同一个 Wi-Fi。",
            "Öffnen Sie auf dem Computer „Antworten auf dem Smartphone“ und scannen Sie den QR-Code. Keine Anmeldung, keine zusätzlichen Kosten, und das Smartphone muss nicht im selben WLAN sein."),
        localization.BilingualEntryFactory.create(
            "扫码连接电脑", "Zum Verbinden scannen"),
        localization.BilingualEntryFactory.create(
            "扫不了？手动输入 6 位配对码", "Scannen nicht möglich? Geben Sie den 6-stelligen Kopplungscode ein."),
        localization.BilingualEntryFactory.create(
            "看电脑端「手机看答案」二维码旁边的 6 位配对码；也可以直接粘贴整条链接。",
            "Suchen Sie am Computer den 6-stelligen Pairing-Code neben dem QR-Code für „Antworten am Handy ansehen“; Sie können auch den ganzen Link einfügen."),
        localization.BilingualEntryFactory.create(
            "二维码在哪？", "Wo ist der QR-Code?"),
        localization.BilingualEntryFactory.create(
            "在电脑小面的主界面点「手机看答案」，二维码就会显示出来。",
            "Tippen Sie im Hauptfenster von CalmRound am Computer auf „Antworten auf dem Smartphone“ – dann erscheint der QR-Code."),
        localization.BilingualEntryFactory.create(
            "扫不了就输旁边的 6 位配对码；连不上时重新扫一次即可。",
            "Kein Scan? Die 6 Zeichen daneben eingeben. Wenn keine Verbindung klappt, einfach erneut scannen."),
        localization.BilingualEntryFactory.create(
            "没有电脑？", "Kein Computer?"),
        localization.BilingualEntryFactory.create(
            "手机自己听题、自己出答案，按分钟计费。",
            "Das Smartphone hört selbst zu und antwortet selbst; die Abrechnung erfolgt pro Minute."),
        localization.BilingualEntryFactory.create(
            "已连上电脑，等电脑端出答案",
            "Verbunden. Warten auf die Antwort vom Computer."),
        localization.BilingualEntryFactory.create(
            "连上后，电脑生成的答案会实时显示在这里",
            "Computerantworten erscheinen hier in Echtzeit."),
        localization.BilingualEntryFactory.create(
            "手机会保持亮屏，可以把它立在显示器旁边。",
            "Der Bildschirm bleibt an. Stellen Sie das Smartphone neben Ihren Monitor."),
        localization.BilingualEntryFactory.create("面试官：", "Interviewer:"),
        localization.BilingualEntryFactory.create(
            "面试官正在说：", "Der Interviewer sagt:"),
        localization.BilingualEntryFactory.create(
            "电脑重新展开「手机看答案」会换新配对码，请重新扫码",
            "Der Computer hat einen neuen Code erzeugt. Scannen Sie erneut."),
        localization.BilingualEntryFactory.create(
            "重新扫码", "Erneut scannen"),
        localization.BilingualEntryFactory.create(
            "断开期间，电脑上的翻页和新答案都收不到",
            "Während der Trennung kommen keine Seitenwechsel und keine neuen Antworten an."),
        localization.BilingualEntryFactory.create(
            "立即重试", "Jetzt erneut versuchen"),
        localization.BilingualEntryFactory.create(
            "全屏阅读", "Vollbild-Lesemodus"),
        localization.BilingualEntryFactory.create(
            "输入配对码", "Kopplungscode eingeben"),
        localization.BilingualEntryFactory.create(
            "电脑端二维码旁链接里「/m/」后面的 6 位字母数字；也可以直接粘贴整条链接。",
            "Der QR-Code auf dem Computer sind die 6 Zeichen nach „/m/“ in der Adresse – oder fügen Sie einfach den Link ein."),
        localization.BilingualEntryFactory.create("6 位配对码", "6-stelliger Kopplungscode"),
        localization.BilingualEntryFactory.create("连接", "Verbinden"),
        localization.BilingualEntryFactory.create("刚刚", "Gerade eben"),
        localization.BilingualEntryFactory.create("邮箱", "E-Mail-Adresse"),
        localization.BilingualEntryFactory.create(
            "联系客服", "Support kontaktieren"),
        localization.BilingualEntryFactory.create(
            "退款政策", "Erstattungsrichtlinie"),
        localization.BilingualEntryFactory.create(
            "界面语言", "Anzeigesprache"),
        localization.BilingualEntryFactory.create(
            "英文界面", "Englisch"),
        localization.BilingualEntryFactory.create(
            "请输入有效的邮箱",
            "Geben Sie eine gültige E-Mail-Adresse ein."),
        localization.BilingualEntryFactory.create(
            "打开收银台失败，请稍后重试",
            "Die Kasse konnte nicht geöffnet werden. Versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "正在读取套餐…",
            "Tarife werden geladen …"),
        localization.BilingualEntryFactory.create(
            "套餐暂时不可用，请稍后重试",
            "Tarife sind derzeit nicht verfügbar. Versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "购买成功，额度已到账",
            "Zahlung erhalten. Minuten wurden gutgeschrieben."),
        localization.BilingualEntryFactory.create(
            "支付完成后回到这里，额度会自动刷新",
            "Kehren Sie nach der Zahlung hierher zurück; Ihr Guthaben wird dann aktualisiert."),
        localization.BilingualEntryFactory.create("分钟包", "Minutenpakete"),
        localization.BilingualEntryFactory.create("VIP 天数包", "VIP-Tagespass"),
        localization.BilingualEntryFactory.create("购买", "Kaufen"),
        localization.BilingualEntryFactory.create(
            "创建订单…", "Bestellung wird erstellt …"),
        localization.BilingualEntryFactory.create(
            "等待支付…", "Warten auf die Zahlung …"),
        localization.BilingualEntryFactory.create(
            "订单查询失败，请稍后在账户页刷新",
            "Die Bestellung konnte nicht geprüft werden. Aktualisieren Sie später die Kontoseite."),
        localization.BilingualEntryFactory.create("余额", "Guthaben"),
        localization.BilingualEntryFactory.create(
            "请输入有效的手机号",
            "Geben Sie eine gültige Telefonnummer ein."),
        localization.BilingualEntryFactory.create(
            "此网络已被临时限制访问，请稍后重试",
            "Dieses Netzwerk ist vorübergehend eingeschränkt. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "该登录号码已停用，请联系客服",
            "Diese Anmeldenummer wurde deaktiviert. Kontaktieren Sie den Support."),
        localization.BilingualEntryFactory.create(
            "该登录号码的固定验证码配置无效，请联系管理员",
            "Die Anmeldung für diese Nummer ist falsch konfiguriert. Kontaktieren Sie den Support."),
        localization.BilingualEntryFactory.create(
            "测试号码验证码尚未配置",
            "Die Verifizierung der Testnummer ist nicht konfiguriert."),
        localization.BilingualEntryFactory.create(
            "该号码今日验证码发送次数已达上限，请明天再试",
            "Diese Nummer hat das heutige Code-Limit erreicht. Versuchen Sie es morgen erneut."),
        localization.BilingualEntryFactory.create(
            "发送验证码失败，请稍后重试",
            "Der Code konnte nicht gesendet werden. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "发送过于频繁，请 10 分钟后再试",
            "Zu viele Anfragen. Versuchen Sie es in 10 Minuten erneut."),
        localization.BilingualEntryFactory.create(
            "今日验证码发送次数已达上限，请明天再试",
            "Das heutige Code-Limit wurde erreicht. Versuchen Sie es morgen erneut."),
        localization.BilingualEntryFactory.create(
            "请输入 6 位验证码",
            "Geben Sie den 6-stelligen Code ein."),
        localization.BilingualEntryFactory.create(
            "设备指纹不能为空",
            "Gerätefingerabdruck fehlt."),
        localization.BilingualEntryFactory.create(
            "此设备已被临时限制访问，请联系客服",
            "Dieses Gerät ist vorübergehend eingeschränkt. Kontaktieren Sie den Support."),
        localization.BilingualEntryFactory.create(
            "验证码错误次数过多，请 10 分钟后重试",
            "Zu viele falsche Codes. Versuchen Sie es in 10 Minuten erneut."),
        localization.BilingualEntryFactory.create(
            "请先获取验证码",
            "Fordern Sie zuerst einen Code an."),
        localization.BilingualEntryFactory.create(
            "验证码已使用，请重新获取",
            "Dieser Code wurde bereits verwendet. Fordern Sie einen neuen an."),
        localization.BilingualEntryFactory.create(
            "验证码已过期，请重新获取",
            "Dieser Code ist abgelaufen. Fordern Sie einen neuen an."),
        localization.BilingualEntryFactory.create(
            "登录失败，请稍后重试",
            "Anmeldung fehlgeschlagen. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "用户不存在",
            "Konto nicht gefunden."),
        localization.BilingualEntryFactory.create(
            "获取用户信息失败",
            "Kontoinformationen konnten nicht geladen werden."),
        localization.BilingualEntryFactory.create(
            "登录凭证已失效，请用手机号验证码登录",
            "Ihre Sitzung ist abgelaufen. Melden Sie sich erneut mit einem Verifizierungscode an."),
        localization.BilingualEntryFactory.create(
            "请稍后重试",
            "Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "账号已被禁用，请联系客服",
            "Dieses Konto wurde deaktiviert. Kontaktieren Sie den Support."),
        localization.BilingualEntryFactory.create(
            "点数不足，请购买点数包或升级 VIP",
            "Nicht genügend Minuten. Kaufen Sie ein Minutenpaket oder wechseln Sie zu VIP."),
        localization.BilingualEntryFactory.create(
            "计费会话已结束，请重新开始面试",
            "Diese Abrechnungssitzung wurde beendet. Starten Sie das Vorstellungsgespräch erneut."),
        localization.BilingualEntryFactory.create(
            "计费会话创建失败，请稍后重试",
            "Die Abrechnung konnte nicht gestartet werden. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "心跳上报失败，请稍后重试",
            "Die Abrechnung konnte nicht übermittelt werden. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "余额校验失败，请稍后重试",
            "Ihr Guthaben konnte nicht überprüft werden. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "查询余额失败",
            "Ihr Guthaben konnte nicht geladen werden."),
        localization.BilingualEntryFactory.create(
            "计费会话模式不一致",
            "Modus der Abrechnungssitzung stimmt nicht überein."),
        localization.BilingualEntryFactory.create(
            "计费会话归属不一致",
            "Konto der Abrechnungssitzung stimmt nicht überein."),
        localization.BilingualEntryFactory.create(
            "双引擎价格已变化，请更新软件后重试",
            "Die Preise haben sich geändert. Aktualisieren Sie die App und versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "退款申请处理中，账户权益已暂时冻结；如需继续使用，请先联系退款专员撤销申请",
            "Eine Erstattungsanfrage wird geprüft und Ihr Konto ist vorübergehend gesperrt. Kontaktieren Sie das Erstattungsteam, um sie zurückzuziehen."),
        localization.BilingualEntryFactory.create(
            "实时转写暂时不可用",
            "Die Live-Transkription ist derzeit nicht verfügbar."),
        localization.BilingualEntryFactory.create(
            "当前使用人数已满，请稍后再试",
            "Derzeit nutzen zu viele Personen den Dienst. Versuchen Sie es gleich erneut."),
        localization.BilingualEntryFactory.create(
            "今天的免费转写次数用完了。登录并充值后可继续使用，或下载客户端。",
            "Das heutige kostenlose Transkriptionskontingent ist aufgebraucht. Melden Sie sich an und laden Sie Minuten auf, um fortzufahren."),
        localization.BilingualEntryFactory.create(
            "请先从应用内开始面试并保持计时会话进行，再提问",
            "Starten Sie zuerst in der App ein Vorstellungsgespräch und lassen Sie die Abrechnungssitzung laufen, bevor Sie fragen."),
        localization.BilingualEntryFactory.create(
            "实时辅助暂时不可用",
            "Die Live-Unterstützung ist derzeit nicht verfügbar."),
        localization.BilingualEntryFactory.create(
            "问题至少需要 2 个字，或者请上传一张题目图片",
            "Geben Sie mindestens 2 Zeichen ein oder laden Sie ein Foto der Frage hoch."),
        localization.BilingualEntryFactory.create(
            "请先从应用内开始面试并保持计时会话进行，再开启麦克风",
            "Starten Sie zuerst in der App ein Vorstellungsgespräch und lassen Sie die Abrechnungssitzung laufen, bevor Sie das Mikrofon verwenden."),
        localization.BilingualEntryFactory.create(
            "直连转写仅供手机端使用",
            "Die direkte Transkription ist nur in der Smartphone-App verfügbar."),
        localization.BilingualEntryFactory.create(
            "直连转写需要有余额的登录账号，请充值后重试",
            "Für die direkte Transkription ist ein angemeldetes Konto mit Minuten erforderlich."),
        localization.BilingualEntryFactory.create(
            "转写凭证换取失败：连不上凭证服务，请稍后重试",
            "Transkriptions-Zugangsdaten konnten nicht abgerufen werden. Versuchen Sie es später erneut."),
        localization.BilingualEntryFactory.create(
            "直接在这里和客服对话",
            "Chatten Sie direkt hier mit uns"),
        localization.BilingualEntryFactory.create(
            "还没有消息，直接留言即可，客服会在这里回复。",
            "Noch keine Nachrichten. Hinterlassen Sie eine Nachricht und wir antworten hier."),
        localization.BilingualEntryFactory.create(
            "输入你的问题…",
            "Nachricht eingeben …"),
        localization.BilingualEntryFactory.create(
            "发送",
            "Senden"),
        localization.BilingualEntryFactory.create(
            "发送中…",
            "Wird gesendet …"),
        localization.BilingualEntryFactory.create(
            "发送失败，请重试。",
            "Senden fehlgeschlagen. Bitte versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "聊天加载失败，请重试。",
            "Chat konnte nicht geladen werden. Bitte versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "登录后才能联系在线客服。",
            "Bitte melden Sie sich an, um mit dem Support zu chatten."),
        localization.BilingualEntryFactory.create(
            "会话已结束，发送消息会重新打开。",
            "Diese Unterhaltung wurde geschlossen. Wenn Sie eine Nachricht senden, wird sie wieder geöffnet."),
        localization.BilingualEntryFactory.create(
            "添加图片",
            "Foto hinzufügen"),

        localization.BilingualEntryFactory.create(
            "\u6dfb\u52a0\u6587\u4ef6",
            "Datei hinzuf\u00fcgen"),
        localization.BilingualEntryFactory.create("\u79fb\u9664\u9644\u4ef6", "Anhang entfernen"),
        localization.BilingualEntryFactory.create("\u6b63\u5728\u8bfb\u53d6\u6587\u4ef6\u2026", "Datei wird gelesen \u2026"),
        localization.BilingualEntryFactory.create("\u6587\u4ef6\u4e0d\u80fd\u8d85\u8fc7 8MB", "Dateien d\u00fcrfen maximal 8 MB gro\u00df sein."),
        localization.BilingualEntryFactory.create("\u6587\u4ef6\u4e3a\u7a7a", "Die Datei ist leer."),
        localization.BilingualEntryFactory.create("\u8bf7\u9009\u62e9\u56fe\u7247\u3001PDF\u3001Word\u3001Excel\u3001\u6587\u672c\u6216 ZIP \u6587\u4ef6\u3002", "W\u00e4hlen Sie eine Bild-, PDF-, Word-, Excel-, Text- oder ZIP-Datei."),
        localization.BilingualEntryFactory.create("\u56fe\u7247\u52a0\u8f7d\u5931\u8d25", "Das Bild konnte nicht geladen werden."),
        localization.BilingualEntryFactory.create("\u9644\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002", "Der Anhang konnte nicht hochgeladen werden. Bitte versuchen Sie es erneut."),
        localization.BilingualEntryFactory.create(
            "需要人工处理时也可以发邮件到 support@helpdesk.example",
            "Sie können auch eine E-Mail an support@helpdesk.example senden."),
        localization.BilingualEntryFactory.create(
            "面试资料", "Interviewprofil"),
        localization.BilingualEntryFactory.create(
            "选择面试资料", "Interviewprofil auswählen"),
        localization.BilingualEntryFactory.create(
            "编辑", "Bearbeiten"),
        localization.BilingualEntryFactory.create(
            "结束本场面试", "Dieses Vorstellungsgespräch beenden"),
        localization.BilingualEntryFactory.create(
            "编辑面试资料（简历 / JD）…",
            "Interviewprofil bearbeiten (Lebenslauf / Stellenbeschreibung) …"),
        localization.BilingualEntryFactory.create(
            "回答会参考这里的简历和岗位描述。同一时间只用一份资料面试，切换资料不会丢掉记录。",
            "Antworten nutzen den Lebenslauf und die Stellenbeschreibung hier. Es ist jeweils ein Profil aktiv; beim Wechseln bleiben Ihre Protokolle erhalten."),
        localization.BilingualEntryFactory.create("悬浮窗", "Overlay"),
        localization.BilingualEntryFactory.create("已收藏", "Gespeichert"),

        localization.BilingualEntryFactory.create(
            "新增知识", "Wissen hinzufügen"),
        localization.BilingualEntryFactory.create(
            "编辑知识", "Wissen bearbeiten"),
        localization.BilingualEntryFactory.create(
            "导入一份简历、JD 或常见问答，AI 回答时会优先参考。",
            "Importieren Sie einen Lebenslauf, eine Stellenbeschreibung oder häufige Fragen und Antworten. Antworten beziehen sich zuerst darauf."),
        localization.BilingualEntryFactory.create(
            "一问一答：面试时按问题匹配，适合整理常见题。",
            "Fragen & Antworten: werden im Vorstellungsgespräch anhand der Frage abgeglichen. Gut geeignet für häufige Fragen."),
        localization.BilingualEntryFactory.create(
            "简历、JD、项目资料：回答时作为背景参考。",
            "Lebenslauf, Stellenbeschreibung oder Projektunterlagen: dienen beim Antworten als Hintergrund."),
        localization.BilingualEntryFactory.create(
            "从文件导入", "Aus Datei importieren"),
        localization.BilingualEntryFactory.create(
            "TXT / Markdown · 最长 2 万字",
            "TXT / Markdown · bis zu 20.000 Zeichen"),
        localization.BilingualEntryFactory.create(
            "选择文件", "Datei auswählen"),
        localization.BilingualEntryFactory.create(
            "支持直接粘贴，也可以从文件导入",
            "Direkt einfügen oder aus einer Datei importieren"),
        localization.BilingualEntryFactory.create(
            "超出 2 万字，请删减后再保存",
            "Über 20.000 Zeichen. Kürzen Sie den Text vor dem Speichern."),
        localization.BilingualEntryFactory.create("推荐", "Empfohlen"),
        localization.BilingualEntryFactory.create("最超值", "Bestes Angebot"),
        localization.BilingualEntryFactory.create("旗舰", "Flaggschiff"),

        localization.BilingualEntryFactory.create(
            "面试语音识别", "Spracherkennung im Vorstellungsgespräch"),
        localization.BilingualEntryFactory.create(
            "小面正在识别面试语音", "CalmRound erkennt die Sprache des Vorstellungsgesprächs"),
        localization.BilingualEntryFactory.create(
            "点击返回面试页，或从通知停止采音",
            "Tippen Sie, um zum Vorstellungsgespräch zurückzukehren, oder beenden Sie die Aufnahme über die Benachrichtigung"),
        localization.BilingualEntryFactory.create("导入的资料", "Importiertes Material"),
        localization.BilingualEntryFactory.create("开悬浮窗看答案", "Antworten im Overlay ansehen"),
        localization.BilingualEntryFactory.create("开好后切到会议软件，答案浮在上面", "Wechseln Sie danach zur Meeting-App. Die Antworten bleiben darüber eingeblendet."),
        localization.BilingualEntryFactory.create("开启点击穿透", "Tippen durchlassen"),
        localization.BilingualEntryFactory.create("恢复操作悬浮窗", "Overlay wieder bedienbar machen"),
        localization.BilingualEntryFactory.create("小米 / 红米：在「应用权限」里打开「显示悬浮窗」；有的还要打开「后台弹出界面」。",
            "Xiaomi / Redmi: Unter „App-Berechtigungen“ „Pop-up-Fenster anzeigen“ aktivieren. Manche Geräte brauchen zusätzlich „Pop-ups im Hintergrund öffnen“."),
        localization.BilingualEntryFactory.create("三星：设置 → 应用 → 特殊访问权限 → 显示在其他应用上层。",
            "Samsung: Einstellungen → Apps → Spezieller Zugriff → Über anderen Apps anzeigen."),
        localization.BilingualEntryFactory.create("没直接跳到开关的话，到「设置 → 应用 → 小面 → 权限」里找「悬浮窗」。",
            "Öffnet sich der Schalter nicht direkt, unter Einstellungen → Apps → CalmRound → Berechtigungen nach „Schwebendes Fenster“ suchen."),
        localization.BilingualEntryFactory.create("面试中别让系统清掉小面：省电设成「不限制」，允许自启动或后台运行。\n\n",
            "Damit das System CalmRound im Gespräch nicht beendet: Akkunutzung auf „Uneingeschränkt“ stellen und Autostart oder Hintergrundbetrieb erlauben.\n\n"),
        localization.BilingualEntryFactory.create("面试中别让系统清掉小面：省电设成「不限制」，允许自启动或后台运行。",
            "Damit das System CalmRound im Gespräch nicht beendet: Akkunutzung auf „Uneingeschränkt“ stellen und Autostart oder Hintergrundbetrieb erlauben."),
        localization.BilingualEntryFactory.create("会议开在手机上？", "Meeting auf dem Handy?"),
        localization.BilingualEntryFactory.create("手机开外放，放在电脑边；电脑上选「外放面试」，扫码连上后点「开悬浮窗看答案」。",
            "Handy auf Lautsprecher, neben den Computer legen. Am Computer „Lautsprechermodus“ wählen, scannen, dann „Antworten im Overlay ansehen“ tippen."),
        localization.BilingualEntryFactory.create("别共享手机屏幕：悬浮窗在共享画面里是黑的，对方会看出来。",
            "Handybildschirm nicht teilen: Das Overlay erscheint im geteilten Bild schwarz, und die Gegenseite merkt es."),
        localization.BilingualEntryFactory.create("后台保活", "Im Hintergrund aktiv halten"),
        localization.BilingualEntryFactory.create("陪看时保持后台连接，避免切到会议软件后被系统清理。关闭后不显示常驻通知，连接可能会被系统中断。",
            "Hält die Verbindung im Hintergrund aktiv, damit das System sie beim Wechsel zur Meeting-App nicht schließt. Wenn Sie dies ausschalten, wird keine dauerhafte Benachrichtigung angezeigt und die Verbindung kann unterbrochen werden."),
        localization.BilingualEntryFactory.create("后台服务", "Hintergrunddienst"),
        localization.BilingualEntryFactory.create("小面助手", "CalmRound-Assistent"),
        localization.BilingualEntryFactory.create("语音转写服务运行中", "Spracherkennungsdienst läuft"),
        localization.BilingualEntryFactory.create("正在后台运行", "Läuft im Hintergrund")
    );

    // Translations for Chinese text with variable parts, matched by regular expression.
    public static final List<RegexRule> patternRules = util.ListBuilder.listOf(
        new RegexRule(new text.PatternHolder("^(.+)。草稿已保留；网络超时时请先检查列表是否已保存，再重试。$"),
            "{1}. Ihr Entwurf bleibt erhalten. Wenn das Netzwerk eine Zeitüberschreitung hatte, prüfen Sie zuerst, ob die Liste gespeichert wurde, und versuchen Sie es dann erneut."),
        new RegexRule(new text.PatternHolder("^(.+)，草稿已保留$"), "{1}. Ihr Entwurf bleibt erhalten."),
        new RegexRule(new text.PatternHolder("^(.+)；已重试 6 次，请检查网络$"), "{1}. 6-mal erneut versucht; prüfen Sie Ihr Netzwerk."),
        new RegexRule(new text.PatternHolder("^(.+)，(\\d+) 秒后自动重连$"), "{1}. Automatische Neuverbindung in {2} s."),
        new RegexRule(new text.PatternHolder("^请求失败（(\\d+)）$"), "Anfrage fehlgeschlagen ({1})"),
        new RegexRule(new text.PatternHolder("^附件上传失败（(\\d+)）$"), "Anhang konnte nicht hochgeladen werden ({1})."),
        new RegexRule(new text.PatternHolder("^附件加载失败（(\\d+)）$"), "Anhang konnte nicht geladen werden ({1})."),
        new RegexRule(new text.PatternHolder("^字号 (\\d+)sp$"), "Schriftgröße {1}sp"),
        new RegexRule(new text.PatternHolder("^不透明度 (\\d+)%$"), "Deckkraft {1} %"),
        new RegexRule(new text.PatternHolder("^(\\d+)s 后重发$"), "Erneut senden in {1} s"),
        new RegexRule(new text.PatternHolder("^面试项目：(.+)$"), "Interviewprojekt: {1}"),
        new RegexRule(new text.PatternHolder("^手动回答按面试分钟使用额度，完成或取消后自动暂停计时。(.+)：同步中。$"),
            "Manuelle Antworten verbrauchen Interviewminuten; nach Abschluss oder Abbruch wird die Zeit automatisch pausiert. {1}: wird synchronisiert."),
        new RegexRule(new text.PatternHolder("^手动回答按面试分钟使用额度，完成或取消后自动暂停计时。(.+)：(.+) 点。$"),
            "Manuelle Antworten verbrauchen Interviewminuten; nach Abschluss oder Abbruch wird die Zeit automatisch pausiert. {1}: {2} Min."),
        new RegexRule(new text.PatternHolder("^「(.+)」的本机面试历史和收藏也将删除，无法恢复。$"),
            "Verlauf und gespeicherte Antworten von „{1}“ auf diesem Smartphone werden ebenfalls gelöscht. Dies kann nicht rückgängig gemacht werden."),
        new RegexRule(new text.PatternHolder("^(\\d+) / (\\d+) 条 · (\\d+) / (\\d+) 字 · 与电脑端同步$"),
            "{1} / {2} Einträge · {3} / {4} Zeichen · Mit Desktop synchronisiert"),
        new RegexRule(new text.PatternHolder("^将从云端删除「(.+)」，其他设备也会同步此更改。$"),
            "„{1}“ wird aus der Cloud gelöscht und die Änderung auf Ihren anderen Geräten synchronisiert."),
        new RegexRule(new text.PatternHolder("^没有找到「(.+)」相关的记录。$"),
            "Keine Protokolle zu „{1}“ gefunden."),
        new RegexRule(new text.PatternHolder("^没有找到「(.+)」相关的收藏。$"),
            "Keine gespeicherten Antworten zu „{1}“ gefunden."),
        new RegexRule(new text.PatternHolder("^(\\d+) 分钟$"), "{1} Minuten"),
        new RegexRule(new text.PatternHolder("^1 天$"), "1 Tag"),
        new RegexRule(new text.PatternHolder("^(\\d+) 天$"), "{1} Tage"),
        new RegexRule(new text.PatternHolder("^(\\d+) 秒$"), "{1} s"),
        new RegexRule(new text.PatternHolder("^(\\d+) 个回答$"), "{1} Antworten"),
        new RegexRule(new text.PatternHolder("^问题：([\\s\\S]*)\\\n回答：([\\s\\S]*)$"), "Frage: {1}\nAntwort: {2}"),
        new RegexRule(new text.PatternHolder("^检测到新版本可用（(\\d+)）$"), "Neue Version verfügbar ({1})"),
        new RegexRule(new text.PatternHolder("^版本 (.+)$"), "Version {1}"),
        new RegexRule(new text.PatternHolder("^剩余 (.+) 点$"), "{1} Min. übrig"),
        new RegexRule(new text.PatternHolder("^还剩 (.+) 点$"), "{1} Min. übrig"),
        new RegexRule(new text.PatternHolder("^剩余 (.+) 分钟$"), "{1} Minuten übrig"),
        new RegexRule(new text.PatternHolder("^还剩 (.+) 分钟$"), "{1} Minuten übrig"),
        new RegexRule(new text.PatternHolder("^(.+)：(.+) 分钟$"), "{1}: {2} Minuten"),
        new RegexRule(new text.PatternHolder("^(.+) · (.+) 分钟$"), "{1} · {2} Minuten"),
        new RegexRule(new text.PatternHolder("^转写 (\\d+) 条$"), "{1} Transkriptzeilen"),
        new RegexRule(new text.PatternHolder("^回答 (\\d+) 条$"), "{1} Antworten"),
        new RegexRule(new text.PatternHolder("^延迟 (.+)ms$"), "{1} ms Latenz"),
        new RegexRule(new text.PatternHolder("^(.+)：同步中$"), "{1}: Wird synchronisiert"),
        new RegexRule(new text.PatternHolder("^(.+)：(.+) 点$"), "{1}: {2} Min."),
        new RegexRule(new text.PatternHolder("^顺着「(.+)」往下问$"), "Zu „{1}“ weiterfragen"),
        new RegexRule(new text.PatternHolder("^当前字号 (\\d+)%$"), "Schriftgröße {1} %"),
        new RegexRule(new text.PatternHolder("^(.+) \\(识别中...\\)$"), "{1} (hört zu …)"),
        new RegexRule(new text.PatternHolder("^重新连接上次的电脑（(.+) · (.+)）$"), "Erneut mit dem letzten Computer verbinden ({1} · {2})"),
        new RegexRule(new text.PatternHolder("^当前字号 (\\d+)$"), "Schriftgröße {1}"),
        new RegexRule(new text.PatternHolder("^将连接配对码 (.+)$"), "Verbindung mit Kopplungscode {1} wird hergestellt"),
        new RegexRule(new text.PatternHolder("^(\\d+) 分钟前$"), "Vor {1} Minuten"),
        new RegexRule(new text.PatternHolder("^(\\d+) 小时前$"), "Vor {1} Stunden"),
        new RegexRule(new text.PatternHolder("^实时转写 · 等待语音$"), "Live-Transkript · Warten auf Sprache"),
        new RegexRule(new text.PatternHolder("^实时转写 · (.+)$"), "Live-Transkript · {1}"),
        new RegexRule(new text.PatternHolder("^(.+) · (.+) 点$"), "{1} · {2} Min."),
        new RegexRule(new text.PatternHolder("^请 (\\d+) 秒后再试$"), "Versuchen Sie es in {1} Sekunden erneut."),
        new RegexRule(new text.PatternHolder("^验证码错误（还可尝试 (\\d+) 次）$"), "Falscher Code. Noch {1} Versuche."),
        new RegexRule(new text.PatternHolder("^今日「(.+)」已达上限（.*）.*$"), "Das heutige Limit für „{1}“ ist erreicht. Versuchen Sie es morgen erneut."),
        new RegexRule(new text.PatternHolder("^VIP 本周期还可用 (.+) 分钟；超出后自动使用账户分钟，当前余额 (.+) 点。$"),
            "VIP hat in diesem Zyklus noch {1} Minuten. Danach werden Konto-Minuten verbraucht; aktuelles Guthaben: {2} Min."),
        new RegexRule(new text.PatternHolder("^VIP 本周期额度已用完，继续使用需扣账户分钟；余额 (.+) 点。$"),
            "Das VIP-Kontingent dieses Zyklus ist aufgebraucht. Weitere Nutzung verbraucht Konto-Minuten; Guthaben: {1} Min."),
        new RegexRule(new text.PatternHolder("^账户分钟已用完，本场面试最多还可继续 (.+) 分钟，不扣账户分钟；.*$"),
            "Die Konto-Minuten sind aufgebraucht. Dieses Vorstellungsgespräch kann noch bis zu {1} Minuten ohne Verbrauch von Konto-Minuten fortgesetzt werden. Warten Sie auf die Zurücksetzung des VIP-Kontingents oder kaufen Sie vor dem nächsten Vorstellungsgespräch ein Minutenpaket."),
        new RegexRule(new text.PatternHolder("^账户分钟不多了，建议提前购买；.*$"),
            "Ihre Konto-Minuten werden knapp. Kaufen Sie am besten rechtzeitig ein Minutenpaket; wenn Kontingent und Minuten aufgebraucht sind, warten Sie auf die Zurücksetzung des Kontingents oder kaufen Sie vor dem nächsten Vorstellungsgespräch ein Minutenpaket."),
        new RegexRule(new text.PatternHolder("^账户分钟已用完，购买分钟包后可立即继续，已有内容保留。$"),
            "Die Konto-Minuten sind aufgebraucht. Kaufen Sie ein Minutenpaket, um sofort fortzufahren; vorhandene Inhalte bleiben erhalten."),
        new RegexRule(new text.PatternHolder("^(.+) 点$"), "{1} Min.")
    );
}
