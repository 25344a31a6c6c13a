/*
 * Builds, once at class initialization, the two tables that pair Chinese interface text with
 * French text. The static block first creates one pair per Chinese source string and its French
 * text. Where a pair is wanted twice, it reuses the local instead of repeating the call. It then
 * copies the 665 distinct pairs into an array whose mapOf result becomes strings. Next it fills a
 * 59-slot array of LabeledItem entries, each joining an anchored pattern over a whole Chinese
 * message with a French template, and the listOf result becomes patterns. Both fields are assigned
 * only inside this block, and the class has no other state or methods.
 */
package app.i18n;

import kotlin.text.Regex;
import kotlin.TuplesKt;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Abstract and with only static members, so the compiler refuses new FrenchStrings() and every
 * caller reaches the tables through the class itself. Java runs the static block once, the first
 * time the class is initialized, and the first read of strings or patterns triggers it. After the
 * block returns, both final fields keep the objects assigned there for the rest of the run.
 */
public abstract class FrenchStrings {

    // Chinese source text mapped to its French translation.
    public static final Map<String, String> strings;

    // Templates for messages with variable parts; {n} stands for capture group n.
    public static final List<LabeledItem> patterns;

    static {
        // Argument order is fixed for every call in this block: Chinese source text first, French
        // text second. Each result lands in a local so the array further down can take it by name;
        // a local's number is its declaration order, not its array slot. If any call here throws,
        // class initialization fails, and under Java's rules every later use of the class fails
        // with it.
        Pair msg0 = TuplesKt.to("语音识别失败", "Échec de la reconnaissance vocale");
        Pair msg1 = TuplesKt.to("语音连接中断", "Connexion vocale perdue");
        // The numbering goes from msg1 to msg3 because no msg2 is declared, so a local's number is
        // never its array slot: msg3 reaches the array under the name msg180 at slot 2. Count
        // declared locals, not numbers, when checking the array size below.
        Pair msg3 = TuplesKt.to("没有麦克风权限", "Autorisation micro requise");
        Pair msg4 = TuplesKt.to("麦克风初始化失败", "Impossible de démarrer le micro");
        // The Chinese text is what this pair is keyed by, so it must stay character for character
        // the same as the text it stands for, including the full-width comma and period and the
        // lack of spaces. Changing 。 to an ASCII period makes it a different string. The French
        // side is only the value and can be reworded on its own.
        Pair msg5 = TuplesKt.to(
                "会议模式已开启，麦克风已停止。如需语音识别，请在设置中关闭会议模式。",
                "Le mode réunion est activé et le micro est arrêté. Pour utiliser la reconnaissance vocale, désactivez le mode réunion dans les paramètres."
        );
        // The Chinese 「会议模式」 is rendered without quotes as mode réunion, the lower-case form of
        // msg294's French label Mode réunion. If that label is renamed, sentences like this one
        // that mention it need the same edit by hand, since nothing links them.
        Pair msg6 = TuplesKt.to(
                "麦克风正被其他应用占用（可能是会议软件）。请关闭其他应用的录音，或切换到「会议模式」手动输入问题。",
                "Une autre application utilise le micro (peut-être votre application de réunion). Arrêtez son enregistrement ou passez en mode réunion et saisissez vos questions à la main."
        );
        // 登录已过期 opens several distinct keys (this one, msg86, msg394, msg677), each with a
        // different continuation. The French for all of them starts with Session expirée so they
        // read alike, and each still needs its own pair because the Chinese texts differ.
        Pair msg7 = TuplesKt.to(
                "登录已过期，无法启动语音识别",
                "Session expirée. Reconnectez-vous pour lancer la reconnaissance vocale."
        );
        Pair msg8 = TuplesKt.to(
                "服务端没有返回语音凭证",
                "Le serveur n'a pas renvoyé d'identifiant vocal."
        );
        Pair msg9 = TuplesKt.to(
                "语音凭证获取失败",
                "Impossible d'obtenir l'identifiant vocal"
        );
        Pair msg10 = TuplesKt.to(
                "麦克风启动失败",
                "Impossible de démarrer le micro"
        );
        Pair msg11 = TuplesKt.to(
                "本场已达语音时长上限",
                "Cet entretien a atteint sa durée vocale maximale"
        );
        Pair msg12 = TuplesKt.to(
                "音频帧异常，已停止上传",
                "Erreur de flux audio. Envoi arrêté."
        );
        Pair msg13 = TuplesKt.to(
                "语音凭证已失效，正在续签",
                "Identifiant vocal expiré. Renouvellement…"
        );
        Pair msg14 = TuplesKt.to(
                "语音连接中断，正在重连",
                "Connexion vocale perdue. Reconnexion…"
        );
        Pair msg15 = TuplesKt.to(
                "显示悬浮窗",
                "Afficher la superposition"
        );
        Pair msg16 = TuplesKt.to(
                "停止",
                "Arrêter"
        );
        Pair msg17 = TuplesKt.to("待开始", "Prêt");
        Pair msg18 = TuplesKt.to(
                "准备中",
                "Préparation"
        );
        Pair msg19 = TuplesKt.to("识别中", "Écoute");
        Pair msg20 = TuplesKt.to("已暂停", "En pause");
        Pair msg21 = TuplesKt.to(
                "生成中",
                "Génération"
        );
        Pair msg22 = TuplesKt.to(
                "手动答题中",
                "Réponse manuelle"
        );
        Pair msg23 = TuplesKt.to(
                "重连中",
                "Reconnexion"
        );
        // msg24 is a second name for the pair object in msg14, not a second call. The array stores
        // msg24 at slot 13 and never stores msg14 directly, so this pair is placed once. The same
        // scheme covers msg54, msg81, msg98, msg108, msg128, msg152, msg154, msg166, msg173,
        // msg177 and msg180, which fill slots 2 to 12 with the pairs of msg3 to msg13.
        Pair msg24 = msg14;
        Pair msg25 = TuplesKt.to(
                "需要处理",
                "Action requise"
        );
        Pair msg26 = TuplesKt.to(
                "自动回答",
                "Réponse automatique"
        );
        // The three auto-answer labels share the French stem Réponse automatique and differ only
        // in the parenthesis, as the Chinese shares 自动回答. The Chinese full-width （） become ASCII
        // parentheses preceded by a space in the French, following French spacing.
        Pair msg27 = TuplesKt.to(
                "自动回答（需先录声音）",
                "Réponse automatique (enregistrez d'abord votre voix)"
        );
        Pair msg28 = TuplesKt.to(
                "自动回答（暂不可用）",
                "Réponse automatique (indisponible)"
        );
        // {{key}} is a placeholder, not text to translate. It appears verbatim in both strings,
        // and a French edit must keep it spelled exactly so, double braces included. This is a
        // different notation from the single-brace {1} used by the pattern templates at the end of
        // the block. The 约 20 秒 figure becomes environ 20 secondes, the same figure msg32 and
        // msg51 state.
        Pair msg29 = TuplesKt.to(
                "需先在「我的声音」录约 20 秒；现在按 {{key}} 生成",
                "Enregistrez d'abord environ 20 secondes dans « Ma voix ». Pour l'instant, appuyez sur « {{key}} »."
        );
        // Also carries {{key}}. Here, as in msg29 and msg66, the French places the token inside «
        // » while the Chinese leaves it bare, so the value that replaces it appears quoted only in
        // French.
        Pair msg30 = TuplesKt.to(
                "自动回答暂不可用，按 {{key}} 出答案",
                "Réponse automatique indisponible pour le moment ; appuyez sur « {{key}} »."
        );
        Pair msg31 = TuplesKt.to(
                "我的声音",
                "Ma voix"
        );
        Pair msg32 = TuplesKt.to(
                "录约 20 秒，自动出答案时区分你和面试官。录音只保存在本机，不上传。",
                "Enregistrez environ 20 secondes pour que la réponse automatique vous distingue de l'examinateur. Les enregistrements restent sur cet appareil et ne sont jamais téléversés."
        );
        Pair msg33 = TuplesKt.to(
                "声纹已录制。自动出答案会用它在面试里区分你和面试官。",
                "Profil vocal enregistré. La réponse automatique l'utilise pour vous distinguer de l'examinateur."
        );
        Pair msg34 = TuplesKt.to(
                "还没有录制声纹。录制后，面试官说完问题会自动出答案；没录也可以手动点「生成回答」。",
                "Aucun profil vocal pour l'instant. Après enregistrement, la réponse apparaît automatiquement dès que l'examinateur finit une question ; sans profil, vous pouvez aussi appuyer sur « Générer la réponse »."
        );
        Pair msg35 = TuplesKt.to(
                "重新录制",
                "Réenregistrer"
        );
        Pair msg36 = TuplesKt.to(
                "开始录制",
                "Commencer l'enregistrement"
        );
        Pair msg37 = TuplesKt.to(
                "删除声纹",
                "Supprimer le profil vocal"
        );
        // 28MB becomes 28 Mo, the French megabyte symbol with a space before it. msg55 repeats the
        // same size and the same Wi-Fi advice in its own text, so a change to the figure has to be
        // made in both pairs.
        Pair msg38 = TuplesKt.to(
                "正在下载声纹模型（约 28MB，建议 Wi-Fi）…",
                "Téléchargement du modèle vocal (environ 28 Mo, Wi-Fi conseillé)…"
        );
        Pair msg39 = TuplesKt.to(
                "正在测量环境噪声，请保持安静…",
                "Mesure du bruit ambiant — restez silencieux…"
        );
        // The token sits inside a fixed count of 3 on both sides. With {{n}} replaced by 2, the
        // French reads Partie 2 sur 3. The 3 is literal text, so a different number of parts would
        // need both strings edited, and msg59 as well, whose French speaks of les trois
        // enregistrements.
        Pair msg40 = TuplesKt.to(
                "第 {{n}} / 3 段",
                "Partie {{n}} sur 3"
        );
        Pair msg41 = TuplesKt.to(
                "请用正常音量持续朗读上面这句话。",
                "Lisez la phrase ci-dessus à voix haute et à volume normal."
        );
        // {{n}} is a number of seconds here. The French moves it to the front, so 12 gives 12 s
        // enregistrées. Once filled, the Chinese 已录 12 秒 does not match pf[23], whose ^ anchor
        // requires the text to begin with the digits.
        Pair msg42 = TuplesKt.to(
                "已录 {{n}} 秒",
                "{{n}} s enregistrées"
        );
        Pair msg43 = TuplesKt.to(
                "完成本段",
                "Terminer cette partie"
        );
        Pair msg44 = TuplesKt.to(
                "重录这一段",
                "Réenregistrer cette partie"
        );
        Pair msg45 = TuplesKt.to(
                "这段录好了。",
                "Cette partie est enregistrée."
        );
        Pair msg46 = TuplesKt.to(
                "录下一段",
                "Enregistrer la partie suivante"
        );
        Pair msg47 = TuplesKt.to(
                "正在计算声纹…",
                "Calcul du profil vocal…"
        );
        Pair msg48 = TuplesKt.to(
                "声纹已保存。面试时面试官说完问题会自动出答案。",
                "Profil vocal enregistré. La réponse apparaîtra automatiquement dès que l'examinateur finit une question."
        );
        Pair msg49 = TuplesKt.to(
                "录制失败，请重试。",
                "Échec de l'enregistrement. Veuillez réessayer."
        );
        // Close in meaning to msg33 and msg48 but a different Chinese string, so it needs a pair
        // of its own. Its French is kept close to theirs so the three read consistently wherever
        // each appears.
        Pair msg50 = TuplesKt.to(
                "声纹已录制，自动出答案会区分你和面试官。",
                "Profil vocal enregistré ; la réponse automatique vous distingue de l'examinateur."
        );
        Pair msg51 = TuplesKt.to(
                "录约 20 秒，让自动出答案区分你和面试官；不录也能手动出答案。",
                "Enregistrez environ 20 secondes pour que la réponse automatique vous distingue de l'examinateur ; sans enregistrement, vous pouvez aussi répondre manuellement."
        );
        Pair msg52 = TuplesKt.to(
                "管理声纹",
                "Gérer le profil vocal"
        );
        Pair msg53 = TuplesKt.to(
                "去录制",
                "Enregistrer"
        );
        Pair msg54 = msg13;
        Pair msg55 = TuplesKt.to(
                "声纹模型下载失败，请检查网络后重试（约 28MB，建议 Wi-Fi）。",
                "Impossible de télécharger le modèle vocal. Vérifiez le réseau et réessayez (environ 28 Mo, Wi-Fi conseillé)."
        );
        Pair msg56 = TuplesKt.to(
                "声纹模型加载失败，请重试。",
                "Impossible de charger le modèle vocal. Veuillez réessayer."
        );
        Pair msg57 = TuplesKt.to(
                "麦克风启动失败，请检查权限后重试。",
                "Impossible de démarrer le micro. Vérifiez l'autorisation et réessayez."
        );
        Pair msg58 = TuplesKt.to(
                "这段太短或识别失败，请重录。",
                "Cette partie était trop courte ou n'a pas pu être traitée. Veuillez réenregistrer."
        );
        Pair msg59 = TuplesKt.to(
                "三段录音听起来不是同一个人，请在安静环境重新录制。",
                "Les trois enregistrements ne semblent pas être la même personne. Veuillez réenregistrer dans un endroit calme."
        );
        Pair msg60 = TuplesKt.to(
                "声纹计算失败，请重试。",
                "Impossible de calculer le profil vocal. Veuillez réessayer."
        );
        // 约 4 秒 becomes environ 4 secondes. The figure is stated text only; nothing in this block
        // checks it against any length.
        Pair msg61 = TuplesKt.to(
                "这段太短，请读完整句提示语（约 4 秒）。",
                "Trop court — lisez toute la phrase (environ 4 secondes)."
        );
        Pair msg62 = TuplesKt.to(
                "声音太轻，请靠近手机、用正常音量再读一遍。",
                "Trop faible — rapprochez-vous du téléphone et relisez à volume normal."
        );
        Pair msg63 = TuplesKt.to(
                "声音过载，请离手机稍远一点再读一遍。",
                "Trop fort — éloignez-vous un peu du téléphone et relisez."
        );
        Pair msg64 = TuplesKt.to(
                "语音不够，请持续朗读提示语，不要长时间停顿。",
                "Pas assez de parole — continuez à lire sans longues pauses."
        );
        Pair msg65 = TuplesKt.to(
                "这段没录好，请重录。",
                "Cette partie n'a pas été bien enregistrée. Veuillez réenregistrer."
        );
        // Third entry with {{key}}, again inside « » in the French. The Chinese is one run of text
        // with two full-width periods, and the French breaks its sentences at the same point, so
        // the token stays in the closing sentence.
        Pair msg66 = TuplesKt.to(
                "这次没分清你和面试官的声音。把外放音量调小、两台手机靠近一点再试，或按 {{key}} 出答案。",
                "Cette fois, votre voix et celle du recruteur n'ont pas pu être distinguées. Baissez le volume du haut-parleur, rapprochez les deux téléphones et réessayez, ou appuyez sur « {{key}} » pour obtenir la réponse."
        );
        // 电脑端 and the next entry's 手机端 are exactly the words that pf[0] and pf[1] spell out after
        // 另一端也在面试：. Editing either Chinese word here without editing its pattern breaks that
        // correspondence.
        Pair msg67 = TuplesKt.to("电脑端", "Ordinateur");
        Pair msg68 = TuplesKt.to("手机端", "Téléphone");
        Pair msg69 = TuplesKt.to("另一台设备", "Un autre appareil");
        // Three placeholders, {{end}}, {{time}} and {{minutes}}, each kept verbatim in the French.
        // Set {{end}} to msg67's 电脑端, {{time}} to 09:30 and {{minutes}} to 12, and the Chinese has
        // pf[0]'s shape: group 1 captures 09:30 and group 2 captures 12. That group is digits
        // only, so a non-numeric minutes value would not fit the pattern.
        Pair msg70 = TuplesKt.to(
                "同一账号的另一端也在面试：{{end}}从 {{time}} 开始，已跑 {{minutes}} 分钟。两端同时计时，不会重复扣点。",
                "L'autre extrémité de ce compte est aussi en entretien : {{end}} a commencé à {{time}} et dure depuis {{minutes}} minutes. Les deux extrémités sont chronométrées ; les minutes ne sont pas facturées deux fois."
        );
        Pair msg71 = TuplesKt.to(
                "手机面试模式",
                "Mode entretien par téléphone"
        );
        Pair msg72 = TuplesKt.to(
                "电脑局域网",
                "Ordinateur · réseau local"
        );
        Pair msg73 = TuplesKt.to(
                "电脑云端中转",
                "Ordinateur · relais cloud"
        );
        Pair msg74 = TuplesKt.to(
                "未连接",
                "Non connecté"
        );
        Pair msg75 = TuplesKt.to("面试官", "Recruteur");
        Pair msg76 = TuplesKt.to(
                "使用中文回答",
                "Répondre en chinois"
        );
        Pair msg77 = TuplesKt.to(
                "先中文后英文回答",
                "Chinois d'abord, puis anglais"
        );
        Pair msg78 = TuplesKt.to(
                "突出技术细节",
                "Insister sur les détails techniques"
        );
        Pair msg79 = TuplesKt.to(
                "突出业务价值",
                "Insister sur la valeur métier"
        );
        Pair msg80 = TuplesKt.to(
                "先给结论",
                "Conclusion d'abord"
        );
        // Alias of msg12 rather than a new pair. It is the name slot 11 uses, so msg12's pair
        // enters the array once even though it has two names.
        Pair msg81 = msg12;
        Pair msg82 = TuplesKt.to(
                "先列回答结构",
                "Structure d'abord"
        );
        Pair msg83 = TuplesKt.to(
                "结合项目经历",
                "S'appuyer sur l'expérience projet"
        );
        Pair msg84 = TuplesKt.to(
                "引用简历内容",
                "Citer des éléments du CV"
        );
        Pair msg85 = TuplesKt.to(
                "记录保存失败，请保留当前页面并稍后重试",
                "Impossible d'enregistrer. Gardez cette page ouverte et réessayez."
        );
        Pair msg86 = TuplesKt.to(
                "登录已过期，请重新登录后继续",
                "Session expirée. Reconnectez-vous pour continuer."
        );
        // Both limits are restated with French figures. 4000 字 becomes 4 000 caractères with the
        // French thousands space. 2 万字 becomes 20 000 caractères because 万 is ten thousand, so 2 ×
        // 10 000 = 20 000. The same 20 000 appears in msg379, msg380, msg387, msg604 and msg607;
        // these strings only state the limit.
        Pair msg87 = TuplesKt.to(
                "问题请控制在 4000 字以内，项目简历和岗位资料合计不超过 2 万字。原资料已保留，可调整后重试。",
                "Limitez la question à 4 000 caractères et le CV plus les informations sur le poste à 20 000 caractères au total. Votre texte est conservé ; ajustez-le et réessayez."
        );
        Pair msg88 = TuplesKt.to(
                "请先断开电脑连接，开始手机面试",
                "Déconnectez d'abord l'ordinateur, puis lancez l'entretien sur le téléphone."
        );
        Pair msg89 = TuplesKt.to(
                "请结束上一账号的面试后重试",
                "Terminez l'entretien du compte précédent, puis réessayez."
        );
        Pair msg90 = TuplesKt.to(
                "计费校验失败，请检查网络后重试",
                "Impossible de vérifier la facturation. Vérifiez votre connexion et réessayez."
        );
        Pair msg91 = TuplesKt.to(
                "本场已暂停，请检查额度后重新开始",
                "Cet entretien est en pause. Vérifiez votre solde et relancez-le."
        );
        Pair msg92 = TuplesKt.to(
                "无法确认计费状态，已暂停，请检查网络后重试",
                "Impossible de confirmer la facturation ; l'entretien est en pause. Vérifiez votre connexion et réessayez."
        );
        Pair msg93 = TuplesKt.to(
                "已停止本机使用，计费结束状态待网络恢复后同步",
                "Arrêté sur cet appareil. La facturation sera synchronisée dès le retour du réseau."
        );
        Pair msg94 = TuplesKt.to(
                "项目不属于当前账号",
                "Ce projet appartient à un autre compte."
        );
        Pair msg95 = TuplesKt.to(
                "电脑端的回答",
                "Réponse depuis l'ordinateur"
        );
        Pair msg96 = TuplesKt.to(
                "上下文已重置",
                "Contexte réinitialisé"
        );
        // 我 and msg366's 我说 are different Chinese texts that both give Moi. Two keys sharing one
        // value is allowed in a Java Map, so repeated French values such as this one, or the three
        // entries giving Plus tard, need no special handling; only the Chinese texts have to
        // differ.
        Pair msg97 = TuplesKt.to("我", "Moi");
        // Alias of msg11, used at slot 10. Like the other aliases, it keeps the array at one slot
        // per pair object.
        Pair msg98 = msg11;
        Pair msg99 = TuplesKt.to("未知", "Inconnu");
        Pair msg100 = TuplesKt.to(
                "尚未连接电脑",
                "Pas encore connecté à un ordinateur"
        );
        Pair msg101 = TuplesKt.to(
                "不是小面电脑端的连接二维码",
                "Ce code QR n'est pas un code d'appairage CalmRound pour ordinateur."
        );
        Pair msg102 = TuplesKt.to(
                "网络已断开，恢复后自动重连",
                "Réseau perdu. Reconnexion automatique dès qu'il revient."
        );
        Pair msg103 = TuplesKt.to(
                "正在连接电脑…",
                "Connexion à votre ordinateur…"
        );
        Pair msg104 = TuplesKt.to("正在重连…", "Reconnexion…");
        Pair msg105 = TuplesKt.to(
                "手机和电脑不在同一局域网。请连同一个 Wi-Fi，或在电脑端开启云端中转后重新扫码",
                "Votre téléphone et votre ordinateur ne sont pas sur le même réseau. Connectez-les au même Wi-Fi, ou activez le relais cloud sur l'ordinateur et scannez à nouveau."
        );
        Pair msg106 = TuplesKt.to(
                "连接超时",
                "Délai de connexion dépassé"
        );
        // The Chinese separator is a middle dot with one space on each side, copied unchanged into
        // the French. msg464's shorter Chinese maps to this same French text. Patterns pf[33],
        // pf[42] and pf[49] rely on that same spaced middle dot as a literal separator, so its
        // spacing is significant.
        Pair msg107 = TuplesKt.to("已连接 · 局域网直连", "Connecté · réseau local");
        // Alias of msg10, placed at slot 9. It is declared here among the connection entries, but
        // its pair is the one created with the microphone messages near the top.
        Pair msg108 = msg10;
        Pair msg109 = TuplesKt.to("已连接 · 云端中转", "Connecté · relais cloud");
        // The 5 is fixed text in both languages, written as a digit in each. Raising the limit the
        // text describes means editing both sides of this pair.
        Pair msg110 = TuplesKt.to(
                "这台电脑已连接 5 台手机，请先断开其他设备后重试",
                "Cet ordinateur est déjà relié à 5 téléphones. Déconnectez un autre appareil et réessayez."
        );
        Pair msg111 = TuplesKt.to("电脑连接已断开", "Ordinateur déconnecté");
        Pair msg112 = TuplesKt.to(
                "连接中断",
                "Connexion perdue"
        );
        Pair msg113 = TuplesKt.to(
                "暂时连不上电脑",
                "Impossible de joindre l'ordinateur pour le moment"
        );
        Pair msg114 = TuplesKt.to(
                "已连上云端，等电脑端上线…",
                "Connecté au cloud. En attente de l'ordinateur…"
        );
        Pair msg115 = TuplesKt.to(
                "悬浮窗未授权，可继续在小面内查看回答",
                "L'autorisation de superposition n'est pas accordée. Vous pouvez toujours consulter les réponses dans CalmRound."
        );
        Pair msg116 = TuplesKt.to(
                "麦克风未授权，可手动输入问题，或到系统设置中开启权限",
                "L'autorisation micro n'est pas accordée. Saisissez vos questions à la main ou activez l'autorisation dans les paramètres du système."
        );
        Pair msg117 = TuplesKt.to(
                "无法打开链接",
                "Impossible d'ouvrir le lien"
        );
        Pair msg118 = TuplesKt.to(
                "请安装或启用浏览器后重试。",
                "Installez ou activez un navigateur, puis réessayez."
        );
        Pair msg119 = TuplesKt.to(
                "关闭",
                "Fermer"
        );
        Pair msg120 = TuplesKt.to(
                "开启悬浮窗",
                "Activer la superposition"
        );
        // Differs from msg122 only by the two trailing newlines, so the two are distinct Chinese
        // keys and each needs its own pair. The French also ends in \n\n, so the value keeps the
        // same blank line its key has.
        Pair msg121 = TuplesKt.to(
                "悬浮窗让回答浮在会议软件上面，面试时不用来回切换。\n\n",
                "La superposition affiche les réponses par-dessus votre application de réunion : inutile de basculer entre les fenêtres pendant l'entretien.\n\n"
        );
        Pair msg122 = TuplesKt.to(
                "悬浮窗让回答浮在会议软件上面，面试时不用来回切换。",
                "La superposition affiche les réponses par-dessus votre application de réunion : inutile de basculer entre les fenêtres pendant l'entretien."
        );
        // The French quotes the button as « Ouvrir les paramètres », which is msg126's French for
        // 去开启. Renaming that button means updating this string too. msg124 continues this text
        // with a parenthetical and its own \n\n ending; each is translated as complete French
        // sentences.
        Pair msg123 = TuplesKt.to(
                "点「去开启」会打开系统设置：找到「小面」，打开「显示在其他应用上层」",
                "Appuyez sur « Ouvrir les paramètres », cherchez « CalmRound » et autorisez « Afficher par-dessus les autres applications »."
        );
        Pair msg124 = TuplesKt.to(
                "（有的手机叫「悬浮窗」或「显示悬浮窗」）。开好后返回小面，悬浮窗会自动出现。\n\n",
                "(Sur certains téléphones, cette option s'appelle « Fenêtre flottante ».) Revenez ensuite dans CalmRound : la superposition apparaît automatiquement.\n\n"
        );
        Pair msg125 = TuplesKt.to(
                "不开也能在小面里看回答。",
                "Vous pouvez aussi lire les réponses dans CalmRound sans cette autorisation."
        );
        Pair msg126 = TuplesKt.to(
                "去开启",
                "Ouvrir les paramètres"
        );
        Pair msg127 = TuplesKt.to(
                "暂不开启",
                "Plus tard"
        );
        // Alias of msg9, placed at slot 8. It stays out of the main run so that the pair is stored
        // only once.
        Pair msg128 = msg9;
        // The settings path uses → between steps on both sides. The French translates each step
        // name but keeps the arrows and their order, the same form msg620, msg621 and msg656 use.
        Pair msg129 = TuplesKt.to(
                "没能打开系统设置。请到「设置 → 应用 → 小面」开启悬浮窗（显示在其他应用上层）",
                "Impossible d'ouvrir les paramètres système. Allez dans Paramètres → Applications → CalmRound et autorisez « Afficher par-dessus les autres applications »."
        );
        Pair msg130 = TuplesKt.to(
                "语音启动失败，请保持小面在前台后重试",
                "Impossible de démarrer la voix. Gardez CalmRound au premier plan et réessayez."
        );
        Pair msg131 = TuplesKt.to(
                "回答连接已结束，已有内容已保留，请重新生成",
                "Le flux de réponse s'est terminé. Le contenu déjà généré est conservé ; relancez la génération."
        );
        Pair msg132 = TuplesKt.to(
                "回答连接中断，请重试",
                "Connexion de réponse perdue. Réessayez."
        );
        Pair msg133 = TuplesKt.to(
                "服务端尚未开通安卓安全计费，请先使用电脑连接模式",
                "La facturation sécurisée Android n'est pas encore activée sur le serveur. Utilisez pour l'instant le mode connecté à l'ordinateur."
        );
        Pair msg134 = TuplesKt.to(
                "登录成功但服务端没有返回凭证",
                "Connexion réussie, mais le serveur n'a pas renvoyé de jeton."
        );
        Pair msg135 = TuplesKt.to(
                "网络不可用，请检查连接后重试",
                "Réseau indisponible. Vérifiez votre connexion et réessayez."
        );
        Pair msg136 = TuplesKt.to(
                "无法确认账号信息，请重新登录",
                "Impossible de vérifier votre compte. Reconnectez-vous."
        );
        Pair msg137 = TuplesKt.to(
                "生成失败，请重试",
                "Échec de la génération. Réessayez."
        );
        Pair msg138 = TuplesKt.to(
                "悬浮窗打开失败，请检查系统权限后重试；回答仍保留在小面内",
                "Impossible d'ouvrir la superposition. Vérifiez les autorisations du système et réessayez ; les réponses restent dans CalmRound."
        );
        Pair msg139 = TuplesKt.to(
                "悬浮窗已关闭，请回到小面检查悬浮窗权限",
                "La superposition s'est fermée. Revenez dans CalmRound et vérifiez l'autorisation de superposition."
        );
        Pair msg140 = TuplesKt.to(
                "收起显示设置",
                "Masquer les paramètres d'affichage"
        );
        Pair msg141 = TuplesKt.to(
                "打开显示设置",
                "Ouvrir les paramètres d'affichage"
        );
        Pair msg142 = TuplesKt.to(
                "展开悬浮窗",
                "Agrandir la superposition"
        );
        Pair msg143 = TuplesKt.to(
                "收起悬浮窗",
                "Réduire la superposition"
        );
        Pair msg144 = TuplesKt.to(
                "关闭悬浮窗",
                "Fermer la superposition"
        );
        Pair msg145 = TuplesKt.to(
                "正在生成回答…",
                "Génération de la réponse…"
        );
        Pair msg146 = TuplesKt.to(
                "等待问题",
                "En attente d'une question"
        );
        Pair msg147 = TuplesKt.to(
                "等待问题。点击展开查看全部内容",
                "En attente d'une question. Touchez pour afficher tout le contenu."
        );
        Pair msg148 = TuplesKt.to(
                "问题 / 转写",
                "Question / transcription"
        );
        Pair msg149 = TuplesKt.to(
                "还没有识别到问题，等待语音输入…",
                "Aucune question pour l'instant. Écoute en cours…"
        );
        Pair msg150 = TuplesKt.to(
                "回答 · 生成中",
                "Réponse · génération"
        );
        Pair msg151 = TuplesKt.to(
                "回答",
                "Réponse"
        );
        // Alias of msg8 for slot 7. Slot 145 skips it and takes msg153 for that reason.
        Pair msg152 = msg8;
        Pair msg153 = TuplesKt.to(
                "正在生成…",
                "Génération…"
        );
        // Alias of msg7 for slot 6. Together with msg152 just above, this is why slots 145 and 146
        // jump over two local numbers.
        Pair msg154 = msg7;
        Pair msg155 = TuplesKt.to(
                "开始面试后，回答将显示在这里。",
                "Les réponses s'afficheront ici une fois l'entretien commencé."
        );
        Pair msg156 = TuplesKt.to(
                "最新问题",
                "Dernière question"
        );
        Pair msg157 = TuplesKt.to(
                "复制回答",
                "Copier la réponse"
        );
        Pair msg158 = TuplesKt.to(
                "重新生成回答",
                "Régénérer la réponse"
        );
        Pair msg159 = TuplesKt.to(
                "暂停面试",
                "Mettre l'entretien en pause"
        );
        Pair msg160 = TuplesKt.to(
                "返回面试",
                "Revenir à l'entretien"
        );
        Pair msg161 = TuplesKt.to(
                "预估做题时间",
                "Temps estimé"
        );
        Pair msg162 = TuplesKt.to(
                "加载中…",
                "Chargement…"
        );
        // The Chinese name is replaced by a Latin-script name. That same French name is also
        // written out inside many other French strings in this block rather than taken from this
        // entry, so renaming it means editing each of those strings as well.
        Pair msg163 = TuplesKt.to(
                "小面",
                "CalmRound"
        );
        Pair msg164 = TuplesKt.to(
                "AI 面试辅助工具",
                "Assistant d'entretien IA"
        );
        Pair msg165 = TuplesKt.to(
                "手机号",
                "Adresse e-mail"
        );
        // Alias of msg6, placed at slot 5. Slot 157 skips over it to msg167.
        Pair msg166 = msg6;
        Pair msg167 = TuplesKt.to(
                "6 位验证码",
                "Code à 6 chiffres"
        );
        // 6 位 is rendered as 6 chiffres (digits) here and in msg400 and msg538. The pairing-code
        // entries msg489 and msg508 render 6 位 as 6 caractères instead, since msg507 describes
        // that code as letters and digits.
        Pair msg168 = TuplesKt.to(
                "发送中",
                "Envoi"
        );
        Pair msg169 = TuplesKt.to(
                "重新获取",
                "Renvoyer"
        );
        Pair msg170 = TuplesKt.to(
                "获取验证码",
                "Envoyer le code"
        );
        Pair msg171 = TuplesKt.to(
                "已发送",
                "Envoyé"
        );
        Pair msg172 = TuplesKt.to(
                "成功",
                "Terminé"
        );
        // Alias of msg5 for slot 4. It is one of three aliases, with msg177 and msg180, declared
        // between the login-screen pairs.
        Pair msg173 = msg5;
        Pair msg174 = TuplesKt.to(
                "登录 / 注册",
                "Se connecter / S'inscrire"
        );
        // This entry, msg176, msg178 and msg179 are separate fragment pairs. The Chinese pieces
        // have no spaces between them, so the French pieces carry their own: this one ends with a
        // space and msg178 has one on each side. That is what lets the French pieces read
        // correctly when placed one after another.
        Pair msg175 = TuplesKt.to(
                "登录即表示同意",
                "En vous connectant, vous acceptez les "
        );
        // The Chinese title brackets 《》 are part of this key and are dropped in the French. msg332
        // is the same title without brackets; it is a separate key that has the same French value.
        Pair msg176 = TuplesKt.to(
                "《用户协议》",
                "Conditions d'utilisation"
        );
        // Alias of msg4 for slot 3. Slot 166 then skips from msg176 to msg178.
        Pair msg177 = msg4;
        Pair msg178 = TuplesKt.to(
                "和",
                " et la "
        );
        Pair msg179 = TuplesKt.to(
                "《隐私政策》",
                "Politique de confidentialité"
        );
        // Alias of msg3 for slot 2, the earliest alias slot. Slot 168 skips from msg179 to msg181
        // because of it.
        Pair msg180 = msg3;
        Pair msg181 = TuplesKt.to(
                "先不登录，去看电脑答案",
                "Passer la connexion et voir les réponses de l'ordinateur"
        );
        Pair msg182 = TuplesKt.to(
                "登录",
                "Se connecter"
        );
        Pair msg183 = TuplesKt.to(
                "设置",
                "Paramètres"
        );
        Pair msg184 = TuplesKt.to(
                "看答案",
                "Voir les réponses"
        );
        Pair msg185 = TuplesKt.to(
                "手机面试",
                "Entretien par téléphone"
        );
        Pair msg186 = TuplesKt.to(
                "资料",
                "Documents"
        );
        Pair msg187 = TuplesKt.to(
                "回看",
                "Historique"
        );
        Pair msg188 = TuplesKt.to(
                "收藏",
                "Enregistrés"
        );
        Pair msg189 = TuplesKt.to(
                "手机面试会用麦克风听题并生成回答，按分钟使用账号额度。",
                "L'entretien par téléphone écoute les questions avec le micro et génère des réponses, en décomptant des minutes de votre compte."
        );
        Pair msg190 = TuplesKt.to(
                "知识库和面试资料保存在你的账号下，电脑端和手机端共用。",
                "Votre base de connaissances et vos documents d'entretien sont enregistrés sous votre compte et partagés avec l'application de bureau."
        );
        Pair msg191 = TuplesKt.to(
                "面试记录和收藏按账号保存在本机。",
                "Les entretiens et les réponses enregistrées sont stockés sur ce téléphone, par compte."
        );
        Pair msg192 = TuplesKt.to(
                "登录后可以查看额度、充值和管理账号。",
                "Connectez-vous pour consulter vos minutes, recharger et gérer votre compte."
        );
        Pair msg193 = TuplesKt.to(
                "正在看电脑的答案",
                "Vous consultez les réponses de l'ordinateur"
        );
        Pair msg194 = TuplesKt.to(
                "手机面试会用手机自己的麦克风听题、单独计费。开始前需要先断开电脑；断开后可以随时一键重新连回。",
                "L'entretien par téléphone utilise le micro de ce téléphone et est facturé séparément. Déconnectez l'ordinateur avant de commencer ; vous pourrez le reconnecter à tout moment en un geste."
        );
        Pair msg195 = TuplesKt.to(
                "回去看答案",
                "Revenir aux réponses de l'ordinateur"
        );
        Pair msg196 = TuplesKt.to(
                "断开电脑，改用手机面试",
                "Déconnecter et passer à l'entretien par téléphone"
        );
        Pair msg197 = TuplesKt.to(
                "面试历史",
                "Historique des entretiens"
        );
        Pair msg198 = TuplesKt.to(
                "开始面试？",
                "Démarrer l'entretien ?"
        );
        Pair msg199 = TuplesKt.to(
                "当前额度",
                "Solde actuel"
        );
        Pair msg200 = TuplesKt.to(
                "面试过程中请确保麦克风正常收音。开始后会请求麦克风权限，并显示通知用于提示正在采音和提供停止入口。拒绝通知权限仍可继续，但系统通知栏不会显示控制入口。",
                "Assurez-vous que le micro capte bien pendant l'entretien. CalmRound demandera l'autorisation micro et affichera une notification de capture avec un bouton d'arrêt. Vous pouvez continuer sans autoriser les notifications, mais le bouton d'arrêt n'apparaîtra pas dans la barre de notifications."
        );
        Pair msg201 = TuplesKt.to(
                "开始面试",
                "Démarrer l'entretien"
        );
        Pair msg202 = TuplesKt.to(
                "取消",
                "Annuler"
        );
        Pair msg203 = TuplesKt.to(
                "生成回答？",
                "Générer une réponse ?"
        );
        Pair msg204 = TuplesKt.to(
                "生成回答",
                "Générer une réponse"
        );
        Pair msg205 = TuplesKt.to(
                "结束本场面试？",
                "Terminer cet entretien ?"
        );
        Pair msg206 = TuplesKt.to(
                "停止语音和回答生成，保留本场记录。",
                "L'écoute et la génération de réponses s'arrêtent. Le compte rendu de cet entretien est conservé."
        );
        Pair msg207 = TuplesKt.to(
                "结束面试",
                "Terminer l'entretien"
        );
        Pair msg208 = TuplesKt.to(
                "继续面试",
                "Reprendre l'entretien"
        );
        Pair msg209 = TuplesKt.to(
                "默认面试",
                "Entretien par défaut"
        );
        Pair msg210 = TuplesKt.to(
                "面试项目",
                "Projet d'entretien"
        );
        Pair msg211 = TuplesKt.to(
                "删除项目",
                "Supprimer le projet"
        );
        Pair msg212 = TuplesKt.to(
                "项目名称",
                "Nom du projet"
        );
        Pair msg213 = TuplesKt.to(
                "目标岗位",
                "Poste visé"
        );
        Pair msg214 = TuplesKt.to(
                "简历 / 项目经历",
                "CV / expérience projet"
        );
        Pair msg215 = TuplesKt.to(
                "职位描述 JD",
                "Description du poste"
        );
        Pair msg216 = TuplesKt.to(
                "保存中…",
                "Enregistrement…"
        );
        Pair msg217 = TuplesKt.to(
                "新建",
                "Nouveau"
        );
        Pair msg218 = TuplesKt.to(
                "保存",
                "Enregistrer"
        );
        Pair msg219 = TuplesKt.to(
                "删除项目？",
                "Supprimer le projet ?"
        );
        Pair msg220 = TuplesKt.to(
                "删除",
                "Supprimer"
        );
        Pair msg221 = TuplesKt.to(
                "保留",
                "Conserver"
        );
        Pair msg222 = TuplesKt.to(
                "知识与资料",
                "Connaissances et documents"
        );
        Pair msg223 = TuplesKt.to(
                "新增条目",
                "Ajouter une entrée"
        );
        Pair msg224 = TuplesKt.to(
                "预测面试题",
                "Prédire les questions d'entretien"
        );
        Pair msg225 = TuplesKt.to(
                "搜索标题或内容",
                "Rechercher un titre ou un contenu"
        );
        Pair msg226 = TuplesKt.to(
                "全部",
                "Tout"
        );
        Pair msg227 = TuplesKt.to(
                "问答",
                "Questions-réponses"
        );
        Pair msg228 = TuplesKt.to(
                "正在同步云端资料…",
                "Synchronisation des documents cloud…"
        );
        Pair msg229 = TuplesKt.to(
                "还没有资料",
                "Aucun document pour l'instant"
        );
        Pair msg230 = TuplesKt.to(
                "添加常见问答、简历或 JD，AI 回答会优先参考这些内容。也可以先用「预测面试题」找出要准备的题。",
                "Ajoutez des questions-réponses courantes, votre CV ou une description de poste : les réponses de l'IA s'appuieront d'abord dessus. Vous pouvez aussi utiliser « Prédire les questions d'entretien » pour repérer celles à préparer."
        );
        Pair msg231 = TuplesKt.to(
                "没有符合条件的条目，换个关键词或筛选试试。",
                "Aucune entrée ne correspond. Essayez un autre mot-clé ou un autre filtre."
        );
        Pair msg232 = TuplesKt.to(
                "编辑条目",
                "Modifier l'entrée"
        );
        Pair msg233 = TuplesKt.to(
                "删除条目",
                "Supprimer l'entrée"
        );
        Pair msg234 = TuplesKt.to(
                "删除知识条目？",
                "Supprimer l'entrée de connaissances ?"
        );
        Pair msg235 = TuplesKt.to(
                "新增知识库条目",
                "Nouvelle entrée de la base de connaissances"
        );
        Pair msg236 = TuplesKt.to(
                "编辑知识库条目",
                "Modifier l'entrée de la base de connaissances"
        );
        Pair msg237 = TuplesKt.to(
                "问题 / 标题",
                "Question / titre"
        );
        Pair msg238 = TuplesKt.to(
                "资料名称",
                "Nom du document"
        );
        Pair msg239 = TuplesKt.to(
                "答案",
                "Réponse"
        );
        Pair msg240 = TuplesKt.to(
                "资料内容",
                "Contenu du document"
        );
        Pair msg241 = TuplesKt.to(
                "按项目回看每一场练习，可查看问答与转写原文。",
                "Revoyez chaque séance par projet, avec les questions-réponses et la transcription d'origine."
        );
        Pair msg242 = TuplesKt.to(
                "搜索项目或日期",
                "Rechercher un projet ou une date"
        );
        Pair msg243 = TuplesKt.to(
                "还没有面试记录",
                "Aucun entretien pour l'instant"
        );
        Pair msg244 = TuplesKt.to(
                "在「答题」页开始一场面试或手动提问，结束后记录会保存在本机并显示在这里。",
                "Lancez un entretien ou posez une question à la main depuis l'onglet « Répondre ». Le compte rendu sera stocké sur ce téléphone et apparaîtra ici."
        );
        Pair msg245 = TuplesKt.to(
                "看电脑答案不写入本机记录。",
                "Les réponses de l’ordinateur ne sont pas enregistrées sur ce téléphone."
        );
        Pair msg246 = TuplesKt.to(
                "去答题",
                "Aller à Répondre"
        );
        Pair msg247 = TuplesKt.to(
                "收起",
                "Réduire"
        );
        Pair msg248 = TuplesKt.to(
                "展开",
                "Développer"
        );
        Pair msg249 = TuplesKt.to(
                "转写原文",
                "Transcription"
        );
        Pair msg250 = TuplesKt.to(
                "导出问答",
                "Exporter les questions-réponses"
        );
        Pair msg251 = TuplesKt.to(
                "正在读取记录…",
                "Chargement du compte rendu…"
        );
        Pair msg252 = TuplesKt.to(
                "这一场没有语音转写（例如只用了手动提问）。",
                "Aucune transcription pour cet entretien (par exemple, seules des questions manuelles ont été posées)."
        );
        Pair msg253 = TuplesKt.to(
                "这一场还没有生成回答。",
                "Aucune réponse n'a été générée pour cet entretien."
        );
        Pair msg254 = TuplesKt.to(
                "收藏回答",
                "Enregistrer la réponse"
        );
        Pair msg255 = TuplesKt.to(
                "把需要反复练习的回答集中在这里。",
                "Regroupez ici les réponses que vous voulez retravailler."
        );
        Pair msg256 = TuplesKt.to(
                "搜索问题或回答",
                "Rechercher une question ou une réponse"
        );
        Pair msg257 = TuplesKt.to(
                "还没有收藏",
                "Aucune réponse enregistrée"
        );
        Pair msg258 = TuplesKt.to(
                "答题时点回答卡右上角的爱心，就能把值得反复练的回答收在这里。",
                "Pendant l'entretien, touchez le cœur en haut à droite d'une carte de réponse pour l'enregistrer ici."
        );
        Pair msg259 = TuplesKt.to(
                "收藏来自手机端的答题记录。",
                "Les réponses enregistrées proviennent de l’historique créé sur ce téléphone."
        );
        Pair msg260 = TuplesKt.to(
                "取消收藏",
                "Retirer des réponses enregistrées"
        );
        Pair msg261 = TuplesKt.to(
                "小面回答",
                "Réponse CalmRound"
        );
        Pair msg262 = TuplesKt.to(
                "已复制",
                "Copié"
        );
        Pair msg263 = TuplesKt.to(
                "发现新版本",
                "Mise à jour disponible"
        );
        Pair msg264 = TuplesKt.to(
                "当前版本已不再维护，请更新到最新版本后继续使用。",
                "Cette version n'est plus prise en charge. Mettez à jour vers la dernière version pour continuer."
        );
        Pair msg265 = TuplesKt.to(
                "立即更新",
                "Mettre à jour"
        );
        Pair msg266 = TuplesKt.to(
                "稍后再说",
                "Plus tard"
        );
        // Alias of msg265. It takes slot 252, just before msg266 at slot 253, so the pair keeps
        // its declared position and msg265 is never placed under its own name.
        Pair msg267 = msg265;
        Pair msg268 = TuplesKt.to(
                "回答设置",
                "Paramètres de réponse IA"
        );
        Pair msg269 = TuplesKt.to(
                "回答长度",
                "Longueur des réponses"
        );
        Pair msg270 = TuplesKt.to(
                "简洁",
                "Concise"
        );
        Pair msg271 = TuplesKt.to(
                "标准",
                "Standard"
        );
        Pair msg272 = TuplesKt.to(
                "详细",
                "Détaillée"
        );
        Pair msg273 = TuplesKt.to(
                "回答语言",
                "Langue des réponses"
        );
        // Language names are translated as capitalized French nouns because they stand alone as
        // option labels. 法语 at msg280 becomes Français.
        Pair msg274 = TuplesKt.to(
                "中文",
                "Chinois"
        );
        Pair msg275 = TuplesKt.to(
                "英文",
                "Anglais"
        );
        Pair msg276 = TuplesKt.to(
                "双语",
                "Bilingue"
        );
        Pair msg277 = TuplesKt.to(
                "日语",
                "Japonais"
        );
        Pair msg278 = TuplesKt.to(
                "德语",
                "Allemand"
        );
        Pair msg279 = TuplesKt.to(
                "西班牙语",
                "Espagnol"
        );
        Pair msg280 = TuplesKt.to(
                "法语",
                "Français"
        );
        Pair msg281 = TuplesKt.to(
                "韩语",
                "Coréen"
        );
        Pair msg282 = TuplesKt.to(
                "意大利语",
                "Italien"
        );
        Pair msg283 = TuplesKt.to(
                "俄语",
                "Russe"
        );
        Pair msg284 = TuplesKt.to(
                "回答结构",
                "Structure des réponses"
        );
        Pair msg285 = TuplesKt.to(
                "结论先行",
                "Conclusion d'abord"
        );
        Pair msg286 = TuplesKt.to(
                "结构展开",
                "Structurée"
        );
        Pair msg287 = TuplesKt.to(
                "使用项目简历",
                "Utiliser le CV du projet"
        );
        Pair msg288 = TuplesKt.to(
                "通用",
                "Général"
        );
        // Alias of msg284. It fills slot 270 ahead of msg285 at 271, which is where msg284 would
        // sit in declaration order, so the section's order is kept.
        Pair msg289 = msg284;
        Pair msg290 = TuplesKt.to(
                "账户",
                "Compte"
        );
        Pair msg291 = TuplesKt.to(
                "关于",
                "À propos"
        );
        Pair msg292 = TuplesKt.to(
                "通用设置",
                "Général"
        );
        Pair msg293 = TuplesKt.to(
                "语音模式与显示偏好。",
                "Mode vocal et préférences d'affichage."
        );
        Pair msg294 = TuplesKt.to(
                "会议模式",
                "Mode réunion"
        );
        Pair msg295 = TuplesKt.to(
                "已开启 · 麦克风停止采集",
                "Activé · micro arrêté"
        );
        Pair msg296 = TuplesKt.to(
                "停止麦克风，保留手动提问和电脑答案接收",
                "Arrête le micro ; conserve les questions manuelles et la réception des réponses de l'ordinateur"
        );
        Pair msg297 = TuplesKt.to(
                "悬浮窗权限",
                "Autorisation de superposition"
        );
        Pair msg298 = TuplesKt.to(
                "悬浮窗默认启用系统内容保护。共享时可能显示空白或黑块，具体效果取决于系统和会议软件。",
                "La superposition active par défaut la protection de contenu du système. Pendant un partage, elle peut apparaître vide ou noire, selon le système et l'application de réunion."
        );
        Pair msg299 = TuplesKt.to(
                "打开悬浮窗",
                "Ouvrir la superposition"
        );
        Pair msg300 = TuplesKt.to(
                "轻点屏幕可显示按钮",
                "Touchez l’écran pour afficher les boutons"
        );
        Pair msg301 = TuplesKt.to(
                "点下面的按钮，进入系统设置。",
                "Touche le bouton ci-dessous pour ouvrir les réglages."
        );
        Pair msg302 = TuplesKt.to(
                "找到「小面」，打开「显示在其他应用上层」。",
                "Cherche CalmRound et active « Afficher par-dessus les autres applis »."
        );
        Pair msg303 = TuplesKt.to(
                "返回小面，悬浮窗会自动出现。",
                "Reviens dans CalmRound : la superposition apparaît."
        );
        Pair msg304 = TuplesKt.to(
                "有的手机叫「悬浮窗」。",
                "Certains téléphones parlent de « fenêtre flottante »."
        );
        Pair msg305 = TuplesKt.to(
                "隐藏悬浮窗",
                "Masquer la superposition"
        );
        Pair msg306 = TuplesKt.to(
                "融合模式",
                "Mode fusion"
        );
        Pair msg307 = TuplesKt.to(
                "登录后，手机面试时可把回答浮在会议软件上方。",
                "Connectez-vous pour garder les réponses au-dessus de votre application de réunion pendant les entretiens par téléphone."
        );
        Pair msg308 = TuplesKt.to(
                "账号信息与使用额度。",
                "Informations du compte et utilisation."
        );
        // 点数 here and msg310's 分钟数 both become Minutes restantes. Across this table, 点 is rendered
        // as min or minutes, as in pf[28], pf[38] and pf[58], so a French reader sees one unit
        // whichever Chinese word appears.
        Pair msg309 = TuplesKt.to(
                "剩余点数",
                "Minutes restantes"
        );
        Pair msg310 = TuplesKt.to(
                "剩余分钟数",
                "Minutes restantes"
        );
        Pair msg311 = TuplesKt.to(
                "同步中",
                "Synchronisation"
        );
        Pair msg312 = TuplesKt.to(
                "充足",
                "Suffisant"
        );
        Pair msg313 = TuplesKt.to(
                "偏低",
                "Faible"
        );
        Pair msg314 = TuplesKt.to(
                "不足",
                "Très faible"
        );
        Pair msg315 = TuplesKt.to(
                "已耗尽",
                "Épuisé"
        );
        Pair msg316 = TuplesKt.to(
                "立即充值",
                "Ajouter des minutes"
        );
        // Alias of msg291, taking slot 276 between msg290 and msg292. msg291 itself is declared
        // but enters the array only through this name.
        Pair msg317 = msg291;
        Pair msg318 = TuplesKt.to(
                "兑换卡密",
                "Utiliser un code"
        );
        Pair msg319 = TuplesKt.to(
                "App 版本",
                "Version de l'application"
        );
        Pair msg320 = TuplesKt.to(
                "退出登录",
                "Se déconnecter"
        );
        Pair msg321 = TuplesKt.to(
                "关于小面",
                "À propos de CalmRound"
        );
        Pair msg322 = TuplesKt.to(
                "产品与法律信息。",
                "Informations produit et mentions légales."
        );
        Pair msg323 = TuplesKt.to(
                "导出基础诊断",
                "Exporter les diagnostics"
        );
        Pair msg324 = TuplesKt.to(
                "检查更新",
                "Rechercher des mises à jour"
        );
        Pair msg325 = TuplesKt.to(
                "正在检查更新…",
                "Recherche de mises à jour…"
        );
        Pair msg326 = TuplesKt.to(
                "撤回隐私同意",
                "Retirer le consentement"
        );
        Pair msg327 = TuplesKt.to(
                "撤回隐私同意？",
                "Retirer le consentement à la confidentialité ?"
        );
        Pair msg328 = TuplesKt.to(
                "将停止当前使用并退出登录。本机项目与历史仍保留在原账号下；这不会注销账号或删除云端资料。",
                "Cette action arrête l'utilisation en cours et vous déconnecte. Les projets et l'historique de ce téléphone restent sur votre compte ; votre compte et les données cloud ne sont pas supprimés."
        );
        Pair msg329 = TuplesKt.to(
                "撤回并退出",
                "Retirer et se déconnecter"
        );
        Pair msg330 = TuplesKt.to(
                "AI 面试辅助工具，面向个人学习与练习。",
                "Un assistant d'entretien IA pour l'apprentissage et l'entraînement personnels."
        );
        Pair msg331 = TuplesKt.to(
                "隐私政策",
                "Politique de confidentialité"
        );
        Pair msg332 = TuplesKt.to(
                "用户协议",
                "Conditions d'utilisation"
        );
        Pair msg333 = TuplesKt.to(
                "免责声明",
                "Avertissement"
        );
        Pair msg334 = TuplesKt.to(
                "小面 仅为辅助工具，生成内容仅供参考。使用前请确认符合相关法律法规及目标面试平台的政策。",
                "CalmRound n'est qu'un assistant. Le contenu généré est fourni à titre indicatif. Vérifiez que votre usage respecte la législation applicable et les règles de la plateforme d'entretien visée."
        );
        Pair msg335 = TuplesKt.to(
                "注销账号",
                "Supprimer le compte"
        );
        // Alias of msg331 for slot 315, in the position msg331 would occupy. Slot 320 then skips
        // to msg337.
        Pair msg336 = msg331;
        Pair msg337 = TuplesKt.to(
                "注销账号？",
                "Supprimer votre compte ?"
        );
        Pair msg338 = TuplesKt.to(
                "提交后我们会核实身份并注销账号，账号下的点数、知识库和云端记录将被删除且无法恢复。手机上的本机记录不受影响，卸载 App 即可删除。",
                "Après l'envoi, nous vérifierons votre identité et supprimerons le compte. Les minutes, les connaissances et les comptes rendus cloud seront définitivement supprimés. Les comptes rendus locaux restent sur ce téléphone ; désinstallez l'application pour les supprimer."
        );
        Pair msg339 = TuplesKt.to(
                "提交中…",
                "Envoi…"
        );
        Pair msg340 = TuplesKt.to(
                "确认注销",
                "Supprimer le compte"
        );
        Pair msg341 = TuplesKt.to(
                "再想想",
                "Plus tard"
        );
        Pair msg342 = TuplesKt.to(
                "面试控制台",
                "Console d'entretien"
        );
        Pair msg343 = TuplesKt.to(
                "额度同步中",
                "Synchronisation du solde"
        );
        Pair msg344 = TuplesKt.to(
                "选择面试项目",
                "Choisir un projet d'entretien"
        );
        Pair msg345 = TuplesKt.to(
                "管理项目…",
                "Gérer les projets…"
        );
        Pair msg346 = TuplesKt.to(
                "开始一场",
                "Démarrer"
        );
        Pair msg347 = TuplesKt.to(
                "继续",
                "Reprendre"
        );
        Pair msg348 = TuplesKt.to(
                "暂停",
                "Mettre en pause"
        );
        Pair msg349 = TuplesKt.to(
                "开始识别",
                "Démarrer l'écoute"
        );
        Pair msg350 = TuplesKt.to(
                "继续识别",
                "Reprendre l'écoute"
        );
        Pair msg351 = TuplesKt.to(
                "手动输入问题",
                "Saisir une question"
        );
        Pair msg352 = TuplesKt.to(
                "收起手动提问",
                "Masquer la saisie manuelle"
        );
        Pair msg353 = TuplesKt.to(
                "粘贴面试官的问题",
                "Coller la question du recruteur"
        );
        Pair msg354 = TuplesKt.to(
                "清空问题",
                "Effacer la question"
        );
        Pair msg355 = TuplesKt.to(
                "停止生成",
                "Arrêter la génération"
        );
        Pair msg356 = TuplesKt.to(
                "手动提问",
                "Poser une question"
        );
        Pair msg357 = TuplesKt.to(
                "粘贴或输入面试官的问题",
                "Collez ou saisissez la question du recruteur"
        );
        Pair msg358 = TuplesKt.to(
                "开始识别后，面试官的问题将实时显示在这里",
                "Les questions s'afficheront ici au fil des paroles du recruteur."
        );
        Pair msg359 = TuplesKt.to(
                "实时识别中",
                "Écoute en direct"
        );
        Pair msg360 = TuplesKt.to(
                "最新回答",
                "Dernière réponse"
        );
        Pair msg361 = TuplesKt.to(
                "回答将在这里逐字出现",
                "La réponse s'affichera ici au fil de la rédaction."
        );
        Pair msg362 = TuplesKt.to(
                "正在组织语言…",
                "Rédaction en cours…"
        );
        Pair msg363 = TuplesKt.to(
                "实时转写",
                "Transcription en direct"
        );
        Pair msg364 = TuplesKt.to(
                "开始语音识别后，面试官的问题将实时显示在这里",
                "Lancez l'écoute et les questions du recruteur s'afficheront ici en direct."
        );
        Pair msg365 = TuplesKt.to(
                "电脑开始听之后，这里会显示面试官说的话",
                "Les paroles du recruteur s’afficheront ici dès que l’ordinateur commencera à écouter."
        );
        Pair msg366 = TuplesKt.to(
                "我说",
                "Moi"
        );
        Pair msg367 = TuplesKt.to(
                "识别中…",
                "Écoute…"
        );
        Pair msg368 = TuplesKt.to(
                "AI 完整回答",
                "Réponse IA complète"
        );
        Pair msg369 = TuplesKt.to(
                "生成中…",
                "Génération…"
        );
        Pair msg370 = TuplesKt.to(
                "提交问题后，AI 回答将逐字显示在此。你可以随时停止，已生成的内容会自动保留。",
                "Après l'envoi de la question, la réponse de l'IA s'affichera ici au fil de l'écriture. Vous pouvez arrêter à tout moment : le contenu déjà généré est conservé."
        );
        Pair msg371 = TuplesKt.to(
                "正在思考…",
                "Réflexion…"
        );
        Pair msg372 = TuplesKt.to(
                "重新生成",
                "Régénérer"
        );
        // 已用完 and msg374's 已用尽 are near-synonyms but different keys, so both need pairs, and both
        // give Solde épuisé.
        Pair msg373 = TuplesKt.to(
                "余额已用完",
                "Solde épuisé"
        );
        Pair msg374 = TuplesKt.to(
                "余额已用尽",
                "Solde épuisé"
        );
        Pair msg375 = TuplesKt.to(
                "建议现在充值，避免面试中途被打断",
                "Ajoutez des minutes dès maintenant pour éviter une interruption pendant l'entretien."
        );
        Pair msg376 = TuplesKt.to(
                "下一分钟开始前请充值；转写内容会保留",
                "Ajoutez des minutes avant la prochaine minute ; votre transcription est conservée."
        );
        Pair msg377 = TuplesKt.to(
                "请充值后重试；已有内容会保留",
                "Ajoutez des minutes et réessayez ; le contenu existant est conservé."
        );
        Pair msg378 = TuplesKt.to(
                "充值",
                "Ajouter des minutes"
        );
        Pair msg379 = TuplesKt.to(
                "请选择不超过 2 万字的 UTF-8 文本文件",
                "Choisissez un fichier texte UTF-8 de moins de 20 000 caractères."
        );
        Pair msg380 = TuplesKt.to(
                "文件过大，请选择不超过 2 万字的文本",
                "Fichier trop volumineux. Choisissez un texte de moins de 20 000 caractères."
        );
        Pair msg381 = TuplesKt.to(
                "无法打开保存位置",
                "Impossible d'ouvrir l'emplacement d'enregistrement"
        );
        Pair msg382 = TuplesKt.to(
                "已导出",
                "Exporté"
        );
        Pair msg383 = TuplesKt.to(
                "导出失败，请重新选择保存位置",
                "Échec de l'export. Choisissez à nouveau un emplacement d'enregistrement."
        );
        Pair msg384 = TuplesKt.to(
                "正在导出…",
                "Exportation…"
        );
        Pair msg385 = TuplesKt.to(
                "无法读取文件",
                "Impossible de lire le fichier"
        );
        Pair msg386 = TuplesKt.to(
                "文件过大",
                "Fichier trop volumineux"
        );
        // The size phrase alone as its own entry. 2 万 is 2 × 10 000, so the French reads 20 000
        // caractères, the same figure the longer limit messages state.
        Pair msg387 = TuplesKt.to(
                "2 万字",
                "20 000 caractères"
        );
        Pair msg388 = TuplesKt.to(
                "导入失败，请选择 UTF-8 编码的 TXT 或 Markdown 文件；原内容已保留",
                "Échec de l'import. Choisissez un fichier TXT ou Markdown encodé en UTF-8 ; votre texte est conservé."
        );
        Pair msg389 = TuplesKt.to(
                "正在读取…",
                "Lecture…"
        );
        Pair msg390 = TuplesKt.to(
                "导入文本文件",
                "Importer un fichier texte"
        );
        Pair msg391 = TuplesKt.to(
                "收起实时转写",
                "Masquer la transcription"
        );
        Pair msg392 = TuplesKt.to(
                "调整左右栏宽度",
                "Ajuster la largeur des panneaux"
        );
        Pair msg393 = TuplesKt.to(
                "看电脑答案",
                "Voir les réponses de l'ordinateur"
        );
        Pair msg394 = TuplesKt.to(
                "登录已过期，请重新验证",
                "Session expirée. Vérifiez à nouveau votre identité."
        );
        // 11 位 stays as 11 chiffres. msg399 repeats the same figure with 正确 (valide) added, so
        // changing the digit count means editing both pairs.
        Pair msg395 = TuplesKt.to(
                "请输入 11 位手机号",
                "Saisissez un numéro de téléphone à 11 chiffres"
        );
        Pair msg396 = TuplesKt.to(
                "验证码已发送",
                "Code envoyé"
        );
        // The French quotes « Renvoyer », which is msg169's French for 重新获取, matching the 「重新获取」
        // in the Chinese. msg398 does the same for the e-mail case, so renaming that button
        // touches three pairs.
        Pair msg397 = TuplesKt.to(
                "收不到验证码？请确认手机号正确、短信未被拦截，稍后点「重新获取」。",
                "Pas de code ? Vérifiez le numéro et le filtre anti-spam de vos SMS, puis appuyez sur « Renvoyer »."
        );
        Pair msg398 = TuplesKt.to(
                "没收到邮件？请检查垃圾邮件箱，稍后点「重新获取」。",
                "Pas d'e-mail ? Vérifiez vos courriers indésirables, puis appuyez sur « Renvoyer »."
        );
        Pair msg399 = TuplesKt.to(
                "请输入正确的 11 位手机号",
                "Saisissez un numéro de téléphone à 11 chiffres valide"
        );
        Pair msg400 = TuplesKt.to(
                "验证码应为 6 位数字",
                "Le code doit comporter 6 chiffres"
        );
        Pair msg401 = TuplesKt.to(
                "请先登录，草稿已保留",
                "Connectez-vous d'abord. Votre brouillon est conservé."
        );
        Pair msg402 = TuplesKt.to(
                "请先结束当前面试，再切换项目。当前资料和记录已保留。",
                "Terminez l'entretien en cours avant de changer de projet. Vos documents et votre historique sont conservés."
        );
        Pair msg403 = TuplesKt.to(
                "当前正在接收电脑答案。请先断开电脑连接，再从手机开始面试。",
                "Vous recevez actuellement les réponses de l'ordinateur. Déconnectez l'ordinateur, puis lancez l'entretien depuis le téléphone."
        );
        Pair msg404 = TuplesKt.to(
                "发现新版本，结束当前面试后可更新",
                "Mise à jour disponible. Mettez à jour après la fin de cet entretien."
        );
        Pair msg405 = TuplesKt.to(
                "当前已是最新版本",
                "Vous utilisez la dernière version"
        );
        Pair msg406 = TuplesKt.to(
                "更新检查失败，请检查网络后重试",
                "Impossible de vérifier les mises à jour. Vérifiez votre connexion et réessayez."
        );
        Pair msg407 = TuplesKt.to(
                "请先登录",
                "Connectez-vous d'abord"
        );
        Pair msg408 = TuplesKt.to(
                "这次没生成出题目，再试一次",
                "Aucune question générée cette fois. Réessayez."
        );
        Pair msg409 = TuplesKt.to(
                "请输入完整的卡密",
                "Saisissez le code complet"
        );
        Pair msg410 = TuplesKt.to(
                "兑换成功",
                "Code utilisé"
        );
        Pair msg411 = TuplesKt.to(
                "注销申请已提交。我们核实身份后处理，注销完成后账号和云端数据将被删除。",
                "Demande de suppression envoyée. Nous vérifierons votre identité puis supprimerons le compte et les données cloud."
        );
        Pair msg412 = TuplesKt.to(
                "你已有一条申请正在处理，我们会尽快核实。",
                "Une demande est déjà en cours. Nous l'examinerons rapidement."
        );
        Pair msg413 = TuplesKt.to(
                "请求失败",
                "Échec de la requête"
        );
        Pair msg414 = TuplesKt.to(
                "网络不可用，请稍后重试",
                "Réseau indisponible. Réessayez plus tard."
        );
        Pair msg415 = TuplesKt.to(
                "重试",
                "Réessayer"
        );
        Pair msg416 = TuplesKt.to(
                "预测失败，请重试",
                "Échec de la prédiction. Réessayez."
        );
        // 约需 10~30 秒 becomes environ 10 à 30 secondes: the tilde range is spelled out with à. The
        // trailing … is the single ellipsis character on both sides.
        Pair msg417 = TuplesKt.to(
                "正在根据简历和 JD 预测，约需 10~30 秒…",
                "Prédiction à partir de votre CV et de la description du poste. Cela prend environ 10 à 30 secondes…"
        );
        Pair msg418 = TuplesKt.to(
                "根据当前面试项目里的简历和职位描述，预测面试官大概率会问、而你资料里还没准备的题。点一道题即可补写答案存进资料。",
                "Prédit les questions probables à partir du CV et de la description du poste du projet en cours, en ciblant ce que vous n'avez pas encore préparé. Touchez une question pour rédiger une réponse et l'ajouter à vos documents."
        );
        Pair msg419 = TuplesKt.to(
                "没有生成题目，再试一次。",
                "Aucune question générée. Réessayez."
        );
        Pair msg420 = TuplesKt.to(
                "补写答案",
                "Rédiger une réponse"
        );
        Pair msg421 = TuplesKt.to(
                "追问",
                "Relance"
        );
        Pair msg422 = TuplesKt.to(
                "开始预测",
                "Lancer la prédiction"
        );
        Pair msg423 = TuplesKt.to(
                "重新预测",
                "Relancer la prédiction"
        );
        Pair msg424 = TuplesKt.to(
                "输入卡密",
                "Saisir un code"
        );
        Pair msg425 = TuplesKt.to(
                "完成",
                "Terminé"
        );
        Pair msg426 = TuplesKt.to(
                "兑换中…",
                "Utilisation du code…"
        );
        Pair msg427 = TuplesKt.to(
                "兑换",
                "Utiliser"
        );
        Pair msg428 = TuplesKt.to(
                "技术",
                "Technique"
        );
        Pair msg429 = TuplesKt.to(
                "项目",
                "Projet"
        );
        Pair msg430 = TuplesKt.to(
                "行为",
                "Comportemental"
        );
        Pair msg431 = TuplesKt.to(
                "其他",
                "Autre"
        );
        // 至少 20 字 becomes au moins 20 caractères. Like msg566's figure of 2, it states a
        // threshold; nothing in this block checks text length.
        Pair msg432 = TuplesKt.to(
                "请先在面试项目里填写简历或项目经历（至少 20 字）",
                "Renseignez d'abord un CV ou une expérience projet dans le projet d'entretien (au moins 20 caractères)."
        );
        Pair msg433 = TuplesKt.to(
                "正在识别图片…",
                "Lecture de l'image…"
        );
        Pair msg434 = TuplesKt.to(
                "这张图片里没有小面电脑端的二维码",
                "Aucun code QR CalmRound pour ordinateur dans cette image"
        );
        Pair msg435 = TuplesKt.to(
                "这不是小面电脑端的二维码",
                "Ce n'est pas un code QR CalmRound pour ordinateur"
        );
        Pair msg436 = TuplesKt.to(
                "摄像头打不开，可能正被其他应用占用或被系统限制",
                "Impossible d'ouvrir l'appareil photo. Une autre application l'utilise peut-être ou le système le bloque."
        );
        Pair msg437 = TuplesKt.to(
                "没有摄像头权限，无法扫码",
                "L'autorisation appareil photo est requise pour scanner."
        );
        Pair msg438 = TuplesKt.to(
                "正在请求摄像头权限…",
                "Demande de l'autorisation appareil photo…"
        );
        Pair msg439 = TuplesKt.to(
                "可以把电脑上的二维码截图后从相册选择，或手动输入配对码。",
                "Faites une capture d'écran du code QR et choisissez-la dans votre galerie, ou saisissez le code d'appairage à la main."
        );
        Pair msg440 = TuplesKt.to(
                "也可以到系统设置里为小面开启摄像头权限。",
                "Vous pouvez aussi autoriser l'appareil photo pour CalmRound dans les paramètres du système."
        );
        Pair msg441 = TuplesKt.to(
                "重新授权",
                "Accorder à nouveau"
        );
        Pair msg442 = TuplesKt.to(
                "去系统设置开启",
                "Ouvrir les réglages système"
        );
        Pair msg443 = TuplesKt.to(
                "重试打开摄像头",
                "Réessayer d'ouvrir l'appareil photo"
        );
        Pair msg444 = TuplesKt.to(
                "关闭扫码",
                "Fermer le scanner"
        );
        Pair msg445 = TuplesKt.to(
                "关闭手电筒",
                "Éteindre la lampe"
        );
        Pair msg446 = TuplesKt.to(
                "打开手电筒",
                "Allumer la lampe"
        );
        Pair msg447 = TuplesKt.to(
                "对准电脑端「手机看答案」里的二维码",
                "Visez le code QR dans « Voir les réponses sur le téléphone » sur l'ordinateur"
        );
        Pair msg448 = TuplesKt.to(
                "从相册选",
                "Choisir dans la galerie"
        );
        Pair msg449 = TuplesKt.to(
                "更新信息不完整，请稍后重试",
                "Les informations de mise à jour sont incomplètes. Réessayez plus tard."
        );
        Pair msg450 = TuplesKt.to(
                "更新地址未通过安全检查",
                "L'adresse de mise à jour a échoué au contrôle de sécurité"
        );
        Pair msg451 = TuplesKt.to(
                "更新信息缺少校验值",
                "Les informations de mise à jour n'ont pas de somme de contrôle"
        );
        Pair msg452 = TuplesKt.to(
                "收起操作按钮",
                "Masquer les commandes"
        );
        Pair msg453 = TuplesKt.to(
                "显示操作按钮",
                "Afficher les commandes"
        );
        // The Chinese ends in three ASCII periods, not the single … character most entries use,
        // and the key has to keep them exactly. The French uses the single character, so the key's
        // and the value's ellipses differ. msg469, msg470 and msg473 follow the same split.
        Pair msg454 = TuplesKt.to(
                "等待 AI 生成答案...",
                "En attente de la réponse de l'IA…"
        );
        Pair msg455 = TuplesKt.to(
                "回到最新回答",
                "Revenir à la dernière réponse"
        );
        Pair msg456 = TuplesKt.to(
                "已经到底了",
                "Fin atteinte"
        );
        Pair msg457 = TuplesKt.to(
                "已经到顶了",
                "Haut de page atteint"
        );
        Pair msg458 = TuplesKt.to(
                "（电脑端没有生成内容）",
                "(Rien n'a été généré sur l'ordinateur)"
        );
        Pair msg459 = TuplesKt.to(
                "中文对照：翻译中…",
                "Traduction chinoise : traduction en cours…"
        );
        Pair msg460 = TuplesKt.to(
                "中文对照：翻译失败",
                "Traduction chinoise : échec"
        );
        Pair msg461 = TuplesKt.to(
                "复制最新回答",
                "Copier la dernière réponse"
        );
        Pair msg462 = TuplesKt.to(
                "断开电脑",
                "Déconnecter l'ordinateur"
        );
        Pair msg463 = TuplesKt.to(
                "退出全屏",
                "Quitter le plein écran"
        );
        Pair msg464 = TuplesKt.to("已连接 · 局域网", "Connecté · réseau local");
        Pair msg465 = TuplesKt.to("等电脑上线", "En attente de l'ordinateur");
        Pair msg466 = TuplesKt.to("正在重连", "Reconnexion");
        Pair msg467 = TuplesKt.to("正在连接电脑", "Connexion à l'ordinateur");
        Pair msg468 = TuplesKt.to("已断开", "Déconnecté");
        // The emoji is part of the Chinese key, followed by a space, so text without it, or with a
        // different emoji, is a different string. The French keeps the same emoji in front.
        Pair msg469 = TuplesKt.to(
                "📝 编程题作答中...",
                "📝 Rédaction du code…"
        );
        Pair msg470 = TuplesKt.to(
                "🤖 正在生成...",
                "🤖 Génération…"
        );
        Pair msg471 = TuplesKt.to(
                "缩小字号",
                "Réduire le texte"
        );
        Pair msg472 = TuplesKt.to(
                "放大字号",
                "Agrandir le texte"
        );
        Pair msg473 = TuplesKt.to(
                "🤖 AI 正在生成答案...",
                "🤖 L'IA rédige la réponse…"
        );
        Pair msg474 = TuplesKt.to(
                "面试者",
                "Candidat"
        );
        Pair msg475 = TuplesKt.to(
                "对话",
                "Conversation"
        );
        Pair msg476 = TuplesKt.to(
                "AI答案",
                "Réponse IA"
        );
        Pair msg477 = TuplesKt.to(
                "内容由 AI 生成",
                "Généré par l'IA"
        );
        Pair msg478 = TuplesKt.to(
                "代码",
                "Code"
        );
        Pair msg479 = TuplesKt.to(
                "自动换行",
                "Retour à la ligne"
        );
        Pair msg480 = TuplesKt.to(
                "横向查看",
                "Défiler horizontalement"
        );
        Pair msg481 = TuplesKt.to(
                "复制",
                "Copier"
        );
        Pair msg482 = TuplesKt.to(
                "断开电脑？",
                "Déconnecter l'ordinateur ?"
        );
        Pair msg483 = TuplesKt.to(
                "断开后不再接收电脑的答案。之后可以一键重新连接这台电脑。",
                "Vous ne recevrez plus les réponses de cet ordinateur. Vous pourrez le reconnecter en un geste."
        );
        Pair msg484 = TuplesKt.to(
                "断开",
                "Déconnecter"
        );
        Pair msg485 = TuplesKt.to(
                "继续看答案",
                "Continuer à voir les réponses"
        );
        Pair msg486 = TuplesKt.to(
                "在手机上看电脑的答案",
                "Voir les réponses de l'ordinateur sur votre téléphone"
        );
        // The \n inside both strings breaks the text into two lines. It is part of the Chinese
        // key, so the key covers only text that has the line break at exactly that point.
        Pair msg487 = TuplesKt.to(
                "电脑端展开「手机看答案」，用手机扫一下二维码就连上。\n免登录、不额外计费，手机和电脑不必连同一个 Wi-Fi。",
                "Sur l'ordinateur, ouvrez « Voir les réponses sur le téléphone » et scannez le code QR avec votre téléphone.\nAucune connexion requise, aucun frais en plus, et le téléphone n'a pas besoin d'être sur le même Wi-Fi."
        );
        Pair msg488 = TuplesKt.to(
                "扫码连接电脑",
                "Scanner pour se connecter"
        );
        Pair msg489 = TuplesKt.to(
                "扫不了？手动输入 6 位配对码",
                "Impossible de scanner ? Saisissez le code d'appairage à 6 caractères."
        );
        Pair msg490 = TuplesKt.to(
                "看电脑端「手机看答案」二维码旁边的 6 位配对码；也可以直接粘贴整条链接。",
                "Cherchez le code d'appairage à 6 caractères à côté du QR code « Voir les réponses sur téléphone » sur l'ordinateur ; vous pouvez aussi coller le lien complet."
        );
        Pair msg491 = TuplesKt.to(
                "二维码在哪？",
                "Où est le code QR ?"
        );
        Pair msg492 = TuplesKt.to(
                "在电脑小面的主界面点「手机看答案」，二维码就会显示出来。",
                "Sur l’écran principal de CalmRound sur l’ordinateur, touche « Voir les réponses sur le téléphone » : le code QR s’affiche."
        );
        Pair msg493 = TuplesKt.to(
                "扫不了就输旁边的 6 位配对码；连不上时重新扫一次即可。",
                "Pas de scan ? Saisis les 6 caractères à côté. Si la connexion échoue, scanne à nouveau."
        );
        Pair msg494 = TuplesKt.to(
                "没有电脑？",
                "Pas d'ordinateur ?"
        );
        Pair msg495 = TuplesKt.to(
                "回到本场",
                "Revenir à cet entretien"
        );
        Pair msg496 = TuplesKt.to(
                "已连上电脑，等电脑端出答案",
                "Connecté. En attente de la réponse de l'ordinateur."
        );
        Pair msg497 = TuplesKt.to(
                "连上后，电脑生成的答案会实时显示在这里",
                "Les réponses de l'ordinateur s'afficheront ici en temps réel."
        );
        Pair msg498 = TuplesKt.to(
                "手机会保持亮屏，可以把它立在显示器旁边。",
                "L'écran reste allumé. Posez le téléphone à côté de votre moniteur."
        );
        // The full-width colon takes no space in Chinese. The French writes a space before an
        // ASCII colon, the French typographic rule the pattern templates also follow, as in
        // pf[12]'s Projet d'entretien : {1}.
        Pair msg499 = TuplesKt.to("面试官：", "Recruteur :");
        Pair msg500 = TuplesKt.to(
                "面试官正在说：",
                "Le recruteur dit :"
        );
        Pair msg501 = TuplesKt.to(
                "电脑重新展开「手机看答案」会换新配对码，请重新扫码",
                "L'ordinateur a généré un nouveau code. Scannez à nouveau."
        );
        Pair msg502 = TuplesKt.to(
                "重新扫码",
                "Scanner à nouveau"
        );
        Pair msg503 = TuplesKt.to(
                "断开期间，电脑上的翻页和新答案都收不到",
                "Pendant la déconnexion, les changements de page et les nouvelles réponses n'arriveront pas."
        );
        Pair msg504 = TuplesKt.to(
                "立即重试",
                "Réessayer maintenant"
        );
        Pair msg505 = TuplesKt.to(
                "全屏阅读",
                "Lecture en plein écran"
        );
        Pair msg506 = TuplesKt.to(
                "输入配对码",
                "Saisir le code d'appairage"
        );
        // /m/ is copied literally into the French, since it is link text rather than words. The
        // code is the six characters after it, which is why msg489 and msg508 say caractères, not
        // chiffres.
        Pair msg507 = TuplesKt.to(
                "电脑端二维码旁链接里「/m/」后面的 6 位字母数字；也可以直接粘贴整条链接。",
                "Le QR code sur l'ordinateur correspond aux 6 caractères après « /m/ » dans l'adresse ; vous pouvez aussi coller le lien."
        );
        Pair msg508 = TuplesKt.to(
                "6 位配对码",
                "Code d'appairage à 6 caractères"
        );
        Pair msg509 = TuplesKt.to(
                "连接",
                "Connecter"
        );
        Pair msg510 = TuplesKt.to(
                "刚刚",
                "À l'instant"
        );
        Pair msg511 = TuplesKt.to(
                "邮箱",
                "Adresse e-mail"
        );
        Pair msg512 = TuplesKt.to(
                "联系客服",
                "Contacter l'assistance"
        );
        Pair msg513 = TuplesKt.to(
                "退款政策",
                "Politique de remboursement"
        );
        Pair msg514 = TuplesKt.to(
                "界面语言",
                "Langue de l'interface"
        );
        Pair msg515 = TuplesKt.to(
                "英文界面",
                "English"
        );
        Pair msg516 = TuplesKt.to(
                "请输入有效的邮箱",
                "Saisissez une adresse e-mail valide."
        );
        Pair msg517 = TuplesKt.to(
                "打开收银台失败，请稍后重试",
                "Impossible d'ouvrir le paiement. Réessayez plus tard."
        );
        Pair msg518 = TuplesKt.to(
                "正在读取套餐…",
                "Chargement des forfaits…"
        );
        Pair msg519 = TuplesKt.to(
                "套餐暂时不可用，请稍后重试",
                "Les forfaits sont indisponibles pour le moment. Réessayez plus tard."
        );
        Pair msg520 = TuplesKt.to(
                "购买成功，额度已到账",
                "Paiement reçu. Minutes ajoutées."
        );
        Pair msg521 = TuplesKt.to(
                "支付完成后回到这里，额度会自动刷新",
                "Revenez ici après le paiement : votre solde sera actualisé automatiquement."
        );
        Pair msg522 = TuplesKt.to(
                "分钟包",
                "Packs de minutes"
        );
        Pair msg523 = TuplesKt.to(
                "VIP 天数包",
                "Forfait VIP à la journée"
        );
        Pair msg524 = TuplesKt.to(
                "购买",
                "Acheter"
        );
        Pair msg525 = TuplesKt.to(
                "创建订单…",
                "Création de la commande…"
        );
        Pair msg526 = TuplesKt.to(
                "等待支付…",
                "En attente du paiement…"
        );
        Pair msg527 = TuplesKt.to(
                "订单查询失败，请稍后在账户页刷新",
                "Impossible de vérifier la commande. Actualisez plus tard depuis la page Compte."
        );
        Pair msg528 = TuplesKt.to(
                "余额",
                "Solde"
        );
        Pair msg529 = TuplesKt.to(
                "请输入有效的手机号",
                "Saisissez un numéro de téléphone valide."
        );
        Pair msg530 = TuplesKt.to(
                "此网络已被临时限制访问，请稍后重试",
                "Ce réseau est temporairement restreint. Réessayez plus tard."
        );
        Pair msg531 = TuplesKt.to(
                "该登录号码已停用，请联系客服",
                "Ce numéro de connexion a été désactivé. Contactez l'assistance."
        );
        Pair msg532 = TuplesKt.to(
                "该登录号码的固定验证码配置无效，请联系管理员",
                "La connexion de ce numéro est mal configurée. Contactez l'assistance."
        );
        Pair msg533 = TuplesKt.to(
                "测试号码验证码尚未配置",
                "La vérification du numéro de test n'est pas configurée."
        );
        Pair msg534 = TuplesKt.to(
                "该号码今日验证码发送次数已达上限，请明天再试",
                "Ce numéro a atteint sa limite de codes pour aujourd'hui. Réessayez demain."
        );
        Pair msg535 = TuplesKt.to(
                "发送验证码失败，请稍后重试",
                "Impossible d'envoyer le code. Réessayez plus tard."
        );
        // 10 分钟 becomes 10 minutes. The same wait appears in msg541, so changing it means editing
        // both pairs.
        Pair msg536 = TuplesKt.to(
                "发送过于频繁，请 10 分钟后再试",
                "Trop de demandes. Réessayez dans 10 minutes."
        );
        Pair msg537 = TuplesKt.to(
                "今日验证码发送次数已达上限，请明天再试",
                "La limite de codes pour aujourd'hui est atteinte. Réessayez demain."
        );
        Pair msg538 = TuplesKt.to(
                "请输入 6 位验证码",
                "Saisissez le code à 6 chiffres."
        );
        Pair msg539 = TuplesKt.to(
                "设备指纹不能为空",
                "L'empreinte de l'appareil est manquante."
        );
        Pair msg540 = TuplesKt.to(
                "此设备已被临时限制访问，请联系客服",
                "Cet appareil est temporairement restreint. Contactez l'assistance."
        );
        Pair msg541 = TuplesKt.to(
                "验证码错误次数过多，请 10 分钟后重试",
                "Trop de codes erronés. Réessayez dans 10 minutes."
        );
        Pair msg542 = TuplesKt.to(
                "请先获取验证码",
                "Demandez d'abord un code."
        );
        Pair msg543 = TuplesKt.to(
                "验证码已使用，请重新获取",
                "Ce code a déjà été utilisé. Demandez-en un nouveau."
        );
        Pair msg544 = TuplesKt.to(
                "验证码已过期，请重新获取",
                "Ce code a expiré. Demandez-en un nouveau."
        );
        Pair msg545 = TuplesKt.to(
                "登录失败，请稍后重试",
                "Échec de la connexion. Réessayez plus tard."
        );
        Pair msg546 = TuplesKt.to(
                "用户不存在",
                "Compte introuvable."
        );
        Pair msg547 = TuplesKt.to(
                "获取用户信息失败",
                "Impossible de charger les informations du compte."
        );
        Pair msg548 = TuplesKt.to(
                "登录凭证已失效，请用手机号验证码登录",
                "Votre session a expiré. Reconnectez-vous avec un code de vérification."
        );
        Pair msg549 = TuplesKt.to(
                "请稍后重试",
                "Réessayez plus tard."
        );
        Pair msg550 = TuplesKt.to(
                "账号已被禁用，请联系客服",
                "Ce compte a été désactivé. Contactez l'assistance."
        );
        Pair msg551 = TuplesKt.to(
                "点数不足，请购买点数包或升级 VIP",
                "Minutes insuffisantes. Achetez un pack de minutes ou passez au forfait VIP."
        );
        Pair msg552 = TuplesKt.to(
                "计费会话已结束，请重新开始面试",
                "Cette session de facturation est terminée. Relancez l'entretien."
        );
        Pair msg553 = TuplesKt.to(
                "计费会话创建失败，请稍后重试",
                "Impossible de démarrer la facturation. Réessayez plus tard."
        );
        Pair msg554 = TuplesKt.to(
                "心跳上报失败，请稍后重试",
                "Impossible d'envoyer le signal de facturation. Réessayez plus tard."
        );
        Pair msg555 = TuplesKt.to(
                "余额校验失败，请稍后重试",
                "Impossible de vérifier votre solde. Réessayez plus tard."
        );
        Pair msg556 = TuplesKt.to(
                "查询余额失败",
                "Impossible de charger votre solde."
        );
        Pair msg557 = TuplesKt.to(
                "计费会话模式不一致",
                "Incohérence du mode de facturation."
        );
        Pair msg558 = TuplesKt.to(
                "计费会话归属不一致",
                "Incohérence du compte de facturation."
        );
        Pair msg559 = TuplesKt.to(
                "双引擎价格已变化，请更新软件后重试",
                "Le tarif du double moteur a changé. Mettez l'application à jour et réessayez."
        );
        Pair msg560 = TuplesKt.to(
                "退款申请处理中，账户权益已暂时冻结；如需继续使用，请先联系退款专员撤销申请",
                "Une demande de remboursement est en cours et votre compte est temporairement gelé. Pour continuer à l'utiliser, contactez l'équipe de remboursement pour retirer la demande."
        );
        Pair msg561 = TuplesKt.to(
                "实时转写暂时不可用",
                "La transcription en direct est indisponible pour le moment."
        );
        Pair msg562 = TuplesKt.to(
                "当前使用人数已满，请稍后再试",
                "Trop de personnes l'utilisent en ce moment. Réessayez dans un instant."
        );
        Pair msg563 = TuplesKt.to(
                "今天的免费转写次数用完了。登录并充值后可继续使用，或下载客户端。",
                "La limite gratuite de transcription est épuisée pour aujourd'hui. Connectez-vous et ajoutez des minutes pour continuer."
        );
        Pair msg564 = TuplesKt.to(
                "请先从应用内开始面试并保持计时会话进行，再提问",
                "Commencez d'abord un entretien dans l'application et gardez la session de facturation active avant de poser une question."
        );
        Pair msg565 = TuplesKt.to(
                "实时辅助暂时不可用",
                "L'assistance en direct est indisponible pour le moment."
        );
        // 至少需要 2 个字 becomes au moins 2 caractères. The French also renders 上传一张题目图片 as envoyez une
        // photo, keeping the either-or structure of the Chinese.
        Pair msg566 = TuplesKt.to(
                "问题至少需要 2 个字，或者请上传一张题目图片",
                "Saisissez au moins 2 caractères ou envoyez une photo de la question."
        );
        Pair msg567 = TuplesKt.to(
                "请先从应用内开始面试并保持计时会话进行，再开启麦克风",
                "Commencez d'abord un entretien dans l'application et gardez la session de facturation active avant d'utiliser le micro."
        );
        Pair msg568 = TuplesKt.to(
                "直连转写仅供手机端使用",
                "La transcription directe est réservée à l'application mobile."
        );
        Pair msg569 = TuplesKt.to(
                "直连转写需要有余额的登录账号，请充值后重试",
                "La transcription directe nécessite un compte connecté avec des minutes."
        );
        Pair msg570 = TuplesKt.to(
                "转写凭证换取失败：连不上凭证服务，请稍后重试",
                "Impossible d'obtenir l'identifiant de transcription. Réessayez plus tard."
        );
        Pair msg571 = TuplesKt.to(
                "直接在这里和客服对话",
                "Discutez avec l'assistance ici"
        );
        Pair msg572 = TuplesKt.to(
                "还没有消息，直接留言即可，客服会在这里回复。",
                "Aucun message pour l'instant. Laissez un message et nous vous répondrons ici."
        );
        Pair msg573 = TuplesKt.to(
                "输入你的问题…",
                "Saisissez votre message…"
        );
        Pair msg574 = TuplesKt.to(
                "发送",
                "Envoyer"
        );
        Pair msg575 = TuplesKt.to(
                "发送中…",
                "Envoi…"
        );
        Pair msg576 = TuplesKt.to(
                "发送失败，请重试。",
                "Échec de l'envoi. Réessayez."
        );
        Pair msg577 = TuplesKt.to(
                "聊天加载失败，请重试。",
                "Impossible de charger la conversation. Réessayez."
        );
        Pair msg578 = TuplesKt.to(
                "登录后才能联系在线客服。",
                "Connectez-vous pour discuter avec l'assistance."
        );
        Pair msg579 = TuplesKt.to(
                "会话已结束，发送消息会重新打开。",
                "La conversation est terminée. Envoyer un message la rouvrira."
        );
        Pair msg580 = TuplesKt.to(
                "添加图片",
                "Ajouter une image"
        );
        Pair msg581 = TuplesKt.to(
                "添加文件",
                "Ajouter un fichier"
        );
        Pair msg582 = TuplesKt.to(
                "移除附件",
                "Supprimer la pièce jointe"
        );
        Pair msg583 = TuplesKt.to(
                "正在读取文件…",
                "Lecture du fichier…"
        );
        // 8MB becomes 8 Mo, with the French megabyte symbol and a space. The figure is stated text
        // here, not a value used elsewhere in this block.
        Pair msg584 = TuplesKt.to(
                "文件不能超过 8MB",
                "Le fichier ne doit pas dépasser 8 Mo."
        );
        Pair msg585 = TuplesKt.to(
                "文件为空",
                "Le fichier est vide."
        );
        Pair msg586 = TuplesKt.to(
                "请选择图片、PDF、Word、Excel、文本或 ZIP 文件。",
                "Choisissez une image, un fichier PDF, Word, Excel, texte ou ZIP."
        );
        Pair msg587 = TuplesKt.to(
                "图片加载失败",
                "Impossible de charger l'image."
        );
        Pair msg588 = TuplesKt.to(
                "附件上传失败，请重试。",
                "L'envoi de la pièce jointe a échoué. Réessayez."
        );
        Pair msg589 = TuplesKt.to(
                "需要人工处理时也可以发邮件到 support@helpdesk.example",
                "Vous pouvez aussi écrire à support@helpdesk.example."
        );
        Pair msg590 = TuplesKt.to(
                "面试资料",
                "Profil d'entretien"
        );
        Pair msg591 = TuplesKt.to(
                "选择面试资料",
                "Choisir un profil d'entretien"
        );
        Pair msg592 = TuplesKt.to(
                "编辑",
                "Modifier"
        );
        Pair msg593 = TuplesKt.to(
                "结束本场面试",
                "Terminer cet entretien"
        );
        Pair msg594 = TuplesKt.to(
                "编辑面试资料（简历 / JD）…",
                "Modifier le profil d'entretien (CV / description du poste)…"
        );
        Pair msg595 = TuplesKt.to(
                "回答会参考这里的简历和岗位描述。同一时间只用一份资料面试，切换资料不会丢掉记录。",
                "Les réponses s'appuient sur le CV et la description du poste définis ici. Un seul profil est actif à la fois ; changer de profil ne supprime pas vos comptes rendus."
        );
        Pair msg596 = TuplesKt.to(
                "悬浮窗",
                "Superposition"
        );
        Pair msg597 = TuplesKt.to(
                "已收藏",
                "Enregistré"
        );
        Pair msg598 = TuplesKt.to(
                "新增知识",
                "Ajouter une connaissance"
        );
        Pair msg599 = TuplesKt.to(
                "编辑知识",
                "Modifier la connaissance"
        );
        Pair msg600 = TuplesKt.to(
                "导入一份简历、JD 或常见问答，AI 回答时会优先参考。",
                "Importez un CV, une description de poste ou des questions-réponses courantes : les réponses de l'IA s'appuieront d'abord dessus."
        );
        Pair msg601 = TuplesKt.to(
                "一问一答：面试时按问题匹配，适合整理常见题。",
                "Question-réponse : mise en correspondance pendant l'entretien, idéale pour les questions courantes."
        );
        Pair msg602 = TuplesKt.to(
                "简历、JD、项目资料：回答时作为背景参考。",
                "CV, description de poste, documents projet : utilisés comme contexte pour répondre."
        );
        Pair msg603 = TuplesKt.to(
                "从文件导入",
                "Importer depuis un fichier"
        );
        Pair msg604 = TuplesKt.to(
                "TXT / Markdown · 最长 2 万字",
                "TXT / Markdown · 20 000 caractères max."
        );
        Pair msg605 = TuplesKt.to(
                "选择文件",
                "Choisir un fichier"
        );
        Pair msg606 = TuplesKt.to(
                "支持直接粘贴，也可以从文件导入",
                "Collez directement ou importez depuis un fichier"
        );
        Pair msg607 = TuplesKt.to(
                "超出 2 万字，请删减后再保存",
                "Plus de 20 000 caractères. Raccourcissez le texte avant de l'enregistrer."
        );
        Pair msg608 = TuplesKt.to(
                "推荐",
                "Recommandé"
        );
        Pair msg609 = TuplesKt.to(
                "最超值",
                "Meilleure offre"
        );
        Pair msg610 = TuplesKt.to(
                "旗舰",
                "Offre phare"
        );
        Pair msg611 = TuplesKt.to(
                "面试语音识别",
                "Reconnaissance vocale de l'entretien"
        );
        Pair msg612 = TuplesKt.to(
                "小面正在识别面试语音",
                "CalmRound reconnaît l'audio de l'entretien"
        );
        Pair msg613 = TuplesKt.to(
                "点击返回面试页，或从通知停止采音",
                "Touchez pour revenir à l'entretien ou arrêtez l'écoute depuis la notification"
        );
        Pair msg614 = TuplesKt.to(
                "导入的资料",
                "Document importé"
        );
        Pair msg615 = TuplesKt.to(
                "开悬浮窗看答案",
                "Voir les réponses en superposition"
        );
        Pair msg616 = TuplesKt.to(
                "开好后切到会议软件，答案浮在上面",
                "Passez ensuite à votre app de réunion. Les réponses restent par-dessus."
        );
        Pair msg617 = TuplesKt.to(
                "开启点击穿透",
                "Laisser passer les touchers"
        );
        Pair msg618 = TuplesKt.to(
                "恢复操作悬浮窗",
                "Rendre la superposition à nouveau utilisable"
        );
        Pair msg619 = TuplesKt.to(
                "小米 / 红米：在「应用权限」里打开「显示悬浮窗」；有的还要打开「后台弹出界面」。",
                "Xiaomi / Redmi : dans Autorisations des applis, activez « Afficher les fenêtres pop-up ». Certains téléphones demandent aussi « Ouvrir des fenêtres en arrière-plan »."
        );
        Pair msg620 = TuplesKt.to(
                "三星：设置 → 应用 → 特殊访问权限 → 显示在其他应用上层。",
                "Samsung : Paramètres → Applications → Accès spécial → Afficher au-dessus."
        );
        Pair msg621 = TuplesKt.to(
                "没直接跳到开关的话，到「设置 → 应用 → 小面 → 权限」里找「悬浮窗」。",
                "Si l’interrupteur ne s’ouvre pas directement, allez dans Paramètres → Applications → CalmRound → Autorisations et cherchez « Fenêtre flottante »."
        );
        // Same text as msg623 plus a trailing \n\n, so the two are separate keys. The French
        // mirrors that by ending only this value with the blank line.
        Pair msg622 = TuplesKt.to(
                "面试中别让系统清掉小面：省电设成「不限制」，允许自启动或后台运行。\n\n",
                "Pour que le système ne ferme pas CalmRound pendant l’entretien : batterie sur « Non restreinte », et autorisez le démarrage auto ou l’exécution en arrière-plan.\n\n"
        );
        Pair msg623 = TuplesKt.to(
                "面试中别让系统清掉小面：省电设成「不限制」，允许自启动或后台运行。",
                "Pour que le système ne ferme pas CalmRound pendant l’entretien : batterie sur « Non restreinte », et autorisez le démarrage auto ou l’exécution en arrière-plan."
        );
        Pair msg624 = TuplesKt.to(
                "会议开在手机上？",
                "Réunion sur ce téléphone ?"
        );
        Pair msg625 = TuplesKt.to(
                "手机开外放，放在电脑边；电脑上选「手机面试」，扫码连上后点「开悬浮窗看答案」。",
                "Mets le téléphone en haut-parleur près de l’ordinateur, choisis « Mode téléphone », scanne, puis touche « Voir les réponses en superposition »."
        );
        Pair msg626 = TuplesKt.to(
                "别共享手机屏幕：悬浮窗在共享画面里是黑的，对方会看出来。",
                "Ne partage pas l’écran du téléphone : la superposition apparaît en noir dans le partage, et l’autre le remarque."
        );
        Pair msg627 = TuplesKt.to("后台保活", "Maintenir en arrière-plan");
        Pair msg628 = TuplesKt.to(
                "陪看时保持后台连接，避免切到会议软件后被系统清理。关闭后不显示常驻通知，连接可能会被系统中断。",
                "Maintient la connexion en arrière-plan pour que le système ne la ferme pas en passant à l'app de réunion. Si vous le désactivez, aucune notification permanente ne s'affiche et la connexion peut être interrompue."
        );
        Pair msg629 = TuplesKt.to(
                "后台服务",
                "Service en arrière-plan"
        );
        Pair msg630 = TuplesKt.to(
                "小面助手",
                "Assistant CalmRound"
        );
        Pair msg631 = TuplesKt.to(
                "语音转写服务运行中",
                "Le service de transcription est en cours d'exécution"
        );
        Pair msg632 = TuplesKt.to(
                "正在后台运行",
                "Fonctionne en arrière-plan"
        );
        Pair msg633 = TuplesKt.to(
                "等不到电脑端：请确认配对码没输错，且电脑端已打开小面并登录。",
                "Ordinateur introuvable : vérifiez le code d'appairage et que CalmRound est ouvert et connecté sur l'ordinateur."
        );
        Pair msg634 = TuplesKt.to(
                "电脑端没打开或没登录？",
                "Ordinateur non ouvert ou non connecté ?"
        );
        Pair msg635 = TuplesKt.to(
                "在电脑上打开小面并登录，点「手机看答案」；配对码输错也会一直等待。",
                "Ouvrez CalmRound sur l'ordinateur et connectez-vous, puis appuyez sur « Réponses sur le téléphone ». Un code erroné fera aussi attendre indéfiniment."
        );
        Pair msg636 = TuplesKt.to(
                "恢复默认字号",
                "Rétablir la taille de police"
        );
        Pair msg637 = TuplesKt.to(
                "扫码用来读电脑端「手机看答案」的二维码；也可以从相册选图或手动输入配对码。",
                "Le scan lit le QR code « Réponses sur le téléphone » sur l'ordinateur. Vous pouvez aussi choisir une capture d'écran ou saisir le code."
        );
        Pair msg638 = TuplesKt.to(
                "正在核对配对码…",
                "Vérification du code d’appairage…"
        );
        Pair msg639 = TuplesKt.to(
                "配对码格式不对，请核对后再试",
                "Le code d’appairage semble incorrect. Vérifiez-le et réessayez."
        );
        Pair msg640 = TuplesKt.to(
                "配对码已过期，请在电脑端重新展开「手机看答案」",
                "Le code d’appairage a expiré. Rouvrez « Réponses sur le téléphone » sur l’ordinateur."
        );
        Pair msg641 = TuplesKt.to(
                "配对码无效，请核对电脑端显示的 6 位码",
                "Le code d’appairage est invalide. Vérifiez le code à 6 caractères affiché sur l’ordinateur."
        );
        Pair msg642 = TuplesKt.to(
                "配对码查询太频繁，请稍后再试",
                "Trop de tentatives d’appairage. Réessayez dans un instant."
        );
        Pair msg643 = TuplesKt.to(
                "遇到问题？",
                "Besoin d'aide ?"
        );
        Pair msg644 = TuplesKt.to(
                "安装被拦、相机或悬浮窗权限、配对失败，按步骤排查。",
                "Installation bloquée, autorisation caméra ou superposition manquante, ou appairage en échec ? Suivez les étapes."
        );
        Pair msg645 = TuplesKt.to(
                "查看安装与权限帮助",
                "Ouvrir l'aide sur l'installation et les autorisations"
        );
        Pair msg646 = TuplesKt.to("返回", "Retour");
        Pair msg647 = TuplesKt.to("安装与权限帮助", "Aide installation et autorisations");
        Pair msg648 = TuplesKt.to("按下面的步骤排查；解决不了再联系客服。", "Suivez les étapes ci-dessous. Si le problème persiste, contactez l'assistance.");
        Pair msg649 = TuplesKt.to("华为应用市场/纯净模式拦截安装", "Installation bloquée par AppGallery Huawei / Mode pur");
        // The circled step markers ① ② ③ are kept in the French so the steps still line up with
        // the Chinese. The full-width slash ／ between button names becomes an ASCII slash.
        Pair msg650 = TuplesKt.to("华为手机上被拦是系统「纯净模式」在保护，按提示点「继续安装」就行：① 出现风险提示或「未知来源」提示 → 点「继续安装」／「仍要安装」；② 出现应用备案提示 → 勾选「已了解」再点「继续安装」；③ 如果弹锁屏密码或指纹，那是系统在确认您本人在安装，解锁即可，不是软件要权限。", "Sur les téléphones Huawei, le « Mode pur » du système vous protège. Touchez simplement « Continuer l'installation » : ① Si un avertissement de risque ou de « source inconnue » apparaît → touchez « Continuer l'installation »/« Installer quand même » ; ② Si l'avis d'enregistrement de l'application apparaît → cochez « J'ai compris » puis touchez « Continuer l'installation » ; ③ Si le mot de passe de verrouillage ou l'empreinte est demandé, le système vérifie simplement que c'est bien vous qui installez : déverrouillez, l'application ne demande pas de permission.");
        Pair msg651 = TuplesKt.to("版本覆盖：1.0.113 可直接覆盖安装 1.0.112（同一把官方证书、数据不清）；1.0.107 及更早版本证书不同、不能覆盖安装，必须先卸载旧版再装新版（卸载会清本机设置和资料，重装后用同一手机号登录即可）；不承诺「平滑升级」。", "Version : 1.0.113 peut s'installer directement par-dessus 1.0.112 (même certificat officiel, les données sont conservées). 1.0.107 et les versions antérieures ont un certificat différent et ne peuvent pas être installées par-dessus : désinstallez d'abord l'ancienne version, puis installez la nouvelle (la désinstallation efface les réglages et documents de ce téléphone ; après réinstallation, connectez-vous avec le même numéro). Aucune « mise à jour transparente » n'est garantie.");
        Pair msg652 = TuplesKt.to("安装/权限三句", "Installation / autorisations : trois vérifications");
        Pair msg653 = TuplesKt.to("安装被拦", "Installation bloquée");
        Pair msg654 = TuplesKt.to("不用关整个纯净模式，只按提示点「继续安装/已了解」；还不行就用手机自带浏览器或文件管理重新下载安装包再装。", "Pas besoin de désactiver tout le Mode pur : touchez simplement « Continuer l'installation »/« J'ai compris » lorsque demandé. Si cela ne suffit pas, retéléchargez le paquet avec le navigateur ou le gestionnaire de fichiers du téléphone, puis réinstallez-le.");
        Pair msg655 = TuplesKt.to("相机/麦克风没权限", "Pas d'autorisation caméra / micro");
        Pair msg656 = TuplesKt.to("设置 → 应用 → 小面 → 权限 → 相机、麦克风选「使用时允许」；鸿蒙在「权限管理」；找不到就长按图标 → 应用信息 → 权限。", "Réglages → Applications → CalmRound → Autorisations → réglez Caméra et Micro sur « Autoriser pendant l'utilisation ». Sur HarmonyOS, c'est dans « Gestion des autorisations ». Si vous ne trouvez pas : appui long sur l'icône → Infos sur l'app → Autorisations.");
        Pair msg657 = TuplesKt.to("悬浮窗/配对失败", "Superposition / appairage en échec");
        Pair msg658 = TuplesKt.to("先开悬浮窗权限（设置 → 应用 → 小面 → 显示在其他应用上层）；配对失败确认两台设备同一网络、配对码没过期，重开小面再扫一次。", "Accordez d'abord l'autorisation de superposition (Réglages → Applications → CalmRound → Afficher par-dessus les autres applis). Si l'appairage échoue, vérifiez que les deux appareils sont sur le même réseau et que le code d'appairage n'a pas expiré ; rouvrez CalmRound et scannez à nouveau.");
        Pair msg659 = TuplesKt.to("回到最新", "Aller au plus récent");
        Pair msg660 = TuplesKt.to("使用统计（匿名）", "Statistiques d'utilisation (anonymes)");
        Pair msg661 = TuplesKt.to("仅匿名事件，不含问题、答案或个人信息；关闭后停止上报。", "Événements anonymes uniquement, sans questions, réponses ni données personnelles. La désactivation arrête l'envoi.");
        Pair msg662 = TuplesKt.to("请先同意隐私政策", "Veuillez d'abord accepter la Politique de confidentialité");
        Pair msg663 = TuplesKt.to("隐私政策已更新，请重新同意", "Politique de confidentialité mise à jour : merci de la réaccepter");
        Pair msg664 = TuplesKt.to("请阅读并同意《隐私政策》和《用户协议》。未同意前，匿名使用统计不会采集或上报。", "Lisez et acceptez la Politique de confidentialité et les Conditions d'utilisation. Tant que vous n'acceptez pas, aucune statistique d'usage anonyme n'est collectée ni envoyée.");
        Pair msg665 = TuplesKt.to("我们更新了隐私政策：政策有实质变化时，下次打开小面时我们会重新征得同意。在你同意前，匿名使用统计不会采集或上报。", "Nous avons mis à jour la Politique de confidentialité. En cas de changement important, nous vous demanderons à nouveau votre consentement à la prochaine ouverture de CalmRound. Tant que vous n'acceptez pas, aucune statistique d'usage anonyme n'est collectée ni envoyée.");
        Pair msg666 = TuplesKt.to("同意", "Accepter");
        Pair msg667 = TuplesKt.to("暂不同意", "Pas maintenant");
        Pair msg668 = TuplesKt.to("查看完整隐私政策", "Voir la Politique de confidentialité complète");
        Pair msg669 = TuplesKt.to("不想开电脑？", "Pas envie d'un ordinateur ?");
        Pair msg670 = TuplesKt.to("这台看答案", "Ce téléphone affiche les réponses");
        Pair msg671 = TuplesKt.to("另一台放声音", "L’autre diffuse l’appel");
        Pair msg672 = TuplesKt.to("另一台手机外放开会就行，不用装本应用，也不用配对。", "Il suffit de mettre l’autre téléphone en haut-parleur pour l’appel : pas besoin de cette application, et aucun appairage.");
        Pair msg673 = TuplesKt.to("本场面试已被服务端停止，不会补扣最后一分钟。", "Cet entretien a été arrêté par le serveur. La dernière minute n’est pas facturée.");
        Pair msg674 = TuplesKt.to("手机面试已被服务端暂停，为保护账号本次没有扣点。", "L’entretien téléphone est suspendu par le serveur. Aucune minute n’a été facturée.");
        Pair msg675 = TuplesKt.to("双手机面试按分钟使用额度，暂停后停止计时。", "L'entretien avec deux téléphones consomme des minutes ; la pause arrête le décompte.");
        Pair msg676 = TuplesKt.to("双手机", "Deux téléphones");
        Pair msg677 = TuplesKt.to("登录已过期，请重新登录后再开始面试。", "Session expirée. Reconnectez-vous pour démarrer l'entretien.");
        Pair msg678 = TuplesKt.to("重新登录", "Se reconnecter");
        Pair msg679 = TuplesKt.to("先建一份面试资料（简历或岗位）才能开始。", "Créez d'abord un profil d'entretien (CV ou offre d'emploi) pour démarrer.");
        Pair msg680 = TuplesKt.to("新建面试资料", "Créer un profil d'entretien");
        // The last declared pair. Its French quotes « Générer une réponse », which is msg204's
        // French for 生成回答, matching 「生成回答」 in the Chinese.
        Pair msg681 = TuplesKt.to("这句没有生成答案。点「生成回答」按这句话重新生成。", "Aucune réponse n'a été générée pour cette phrase. Touchez « Générer une réponse » pour y répondre.");

        // 665 is the number of distinct pair objects. 682 locals are declared (msg0 to msg682,
        // with no msg2). 17 of them are aliases of earlier pairs: msg24, msg54, msg81, msg98,
        // msg108, msg128, msg152, msg154, msg166, msg173, msg177, msg180, msg267, msg289, msg317,
        // msg336 and msg682. 682 − 17 = 665. Adding a pair means raising this size and assigning
        // the new slot; an unassigned slot stays null.
        Pair[] pairs = new Pair[665];
        // msg682 is a second name for msg681's pair, declared after the array. Slot 664, the last
        // one, takes it, so msg681 is never placed under its own name.
        Pair msg682 = msg681;
        // Slots are filled in ascending index order, and that is the order in which the array
        // holds the pairs. Apart from slots 2 to 13, the order follows declaration order.
        pairs[0] = msg0;
        pairs[1] = msg1;
        // Slots 2 to 13 take the aliases in descending local order, msg180 down to msg24. These
        // resolve to msg3 through msg14 in ascending order: msg180 is msg3, msg177 is msg4, and so
        // on up to msg24, which is msg14.
        pairs[2] = msg180;
        pairs[3] = msg177;
        pairs[4] = msg173;
        pairs[5] = msg166;
        pairs[6] = msg154;
        pairs[7] = msg152;
        pairs[8] = msg128;
        pairs[9] = msg108;
        pairs[10] = msg98;
        pairs[11] = msg81;
        pairs[12] = msg54;
        pairs[13] = msg24;
        // From here each slot takes the next non-alias local, so the gap between slot and local
        // number grows by one at every skipped alias. Slot 14 holds msg15, a gap of 1 because no
        // msg2 is declared.
        pairs[14] = msg15;
        pairs[15] = msg16;
        pairs[16] = msg17;
        pairs[17] = msg18;
        pairs[18] = msg19;
        pairs[19] = msg20;
        pairs[20] = msg21;
        pairs[21] = msg22;
        pairs[22] = msg23;
        // Gap 2: msg24 is skipped because it already filled slot 13, so slot 23 holds msg25.
        pairs[23] = msg25;
        pairs[24] = msg26;
        pairs[25] = msg27;
        pairs[26] = msg28;
        pairs[27] = msg29;
        pairs[28] = msg30;
        pairs[29] = msg31;
        pairs[30] = msg32;
        pairs[31] = msg33;
        pairs[32] = msg34;
        pairs[33] = msg35;
        pairs[34] = msg36;
        pairs[35] = msg37;
        pairs[36] = msg38;
        pairs[37] = msg39;
        pairs[38] = msg40;
        pairs[39] = msg41;
        pairs[40] = msg42;
        pairs[41] = msg43;
        pairs[42] = msg44;
        pairs[43] = msg45;
        pairs[44] = msg46;
        pairs[45] = msg47;
        pairs[46] = msg48;
        pairs[47] = msg49;
        pairs[48] = msg50;
        pairs[49] = msg51;
        pairs[50] = msg52;
        pairs[51] = msg53;
        // Gap 3: msg54 is skipped because it already filled slot 12.
        pairs[52] = msg55;
        pairs[53] = msg56;
        pairs[54] = msg57;
        pairs[55] = msg58;
        pairs[56] = msg59;
        pairs[57] = msg60;
        pairs[58] = msg61;
        pairs[59] = msg62;
        pairs[60] = msg63;
        pairs[61] = msg64;
        pairs[62] = msg65;
        pairs[63] = msg66;
        pairs[64] = msg67;
        pairs[65] = msg68;
        pairs[66] = msg69;
        pairs[67] = msg70;
        pairs[68] = msg71;
        pairs[69] = msg72;
        pairs[70] = msg73;
        pairs[71] = msg74;
        pairs[72] = msg75;
        pairs[73] = msg76;
        pairs[74] = msg77;
        pairs[75] = msg78;
        pairs[76] = msg79;
        pairs[77] = msg80;
        // Gap 4: msg81 already sits at slot 11, so slot 78 takes msg82.
        pairs[78] = msg82;
        pairs[79] = msg83;
        pairs[80] = msg84;
        pairs[81] = msg85;
        pairs[82] = msg86;
        pairs[83] = msg87;
        pairs[84] = msg88;
        pairs[85] = msg89;
        pairs[86] = msg90;
        pairs[87] = msg91;
        pairs[88] = msg92;
        pairs[89] = msg93;
        pairs[90] = msg94;
        pairs[91] = msg95;
        pairs[92] = msg96;
        pairs[93] = msg97;
        // Gap 5: msg98 already sits at slot 10.
        pairs[94] = msg99;
        pairs[95] = msg100;
        pairs[96] = msg101;
        pairs[97] = msg102;
        pairs[98] = msg103;
        pairs[99] = msg104;
        pairs[100] = msg105;
        pairs[101] = msg106;
        pairs[102] = msg107;
        // Gap 6: msg108 already sits at slot 9, so msg107 at slot 102 is followed directly by
        // msg109.
        pairs[103] = msg109;
        pairs[104] = msg110;
        pairs[105] = msg111;
        pairs[106] = msg112;
        pairs[107] = msg113;
        pairs[108] = msg114;
        pairs[109] = msg115;
        pairs[110] = msg116;
        pairs[111] = msg117;
        pairs[112] = msg118;
        pairs[113] = msg119;
        pairs[114] = msg120;
        pairs[115] = msg121;
        pairs[116] = msg122;
        pairs[117] = msg123;
        pairs[118] = msg124;
        pairs[119] = msg125;
        pairs[120] = msg126;
        pairs[121] = msg127;
        // Gap 7: msg128 already sits at slot 8.
        pairs[122] = msg129;
        pairs[123] = msg130;
        pairs[124] = msg131;
        pairs[125] = msg132;
        pairs[126] = msg133;
        pairs[127] = msg134;
        pairs[128] = msg135;
        pairs[129] = msg136;
        pairs[130] = msg137;
        pairs[131] = msg138;
        pairs[132] = msg139;
        pairs[133] = msg140;
        pairs[134] = msg141;
        pairs[135] = msg142;
        pairs[136] = msg143;
        pairs[137] = msg144;
        pairs[138] = msg145;
        pairs[139] = msg146;
        pairs[140] = msg147;
        pairs[141] = msg148;
        pairs[142] = msg149;
        pairs[143] = msg150;
        pairs[144] = msg151;
        // Gap 8: msg152 already sits at slot 7. The next slot skips again, because msg154 sits at
        // slot 6.
        pairs[145] = msg153;
        pairs[146] = msg155;
        pairs[147] = msg156;
        pairs[148] = msg157;
        pairs[149] = msg158;
        pairs[150] = msg159;
        pairs[151] = msg160;
        pairs[152] = msg161;
        pairs[153] = msg162;
        pairs[154] = msg163;
        pairs[155] = msg164;
        pairs[156] = msg165;
        // Gap 10: msg166 already sits at slot 5.
        pairs[157] = msg167;
        pairs[158] = msg168;
        pairs[159] = msg169;
        pairs[160] = msg170;
        pairs[161] = msg171;
        pairs[162] = msg172;
        // Gap 11: msg173 already sits at slot 4.
        pairs[163] = msg174;
        pairs[164] = msg175;
        pairs[165] = msg176;
        // Gap 12: msg177 already sits at slot 3.
        pairs[166] = msg178;
        pairs[167] = msg179;
        // Gap 13: msg180 already sits at slot 2. From here on, every alias of msg3 to msg14 is
        // accounted for.
        pairs[168] = msg181;
        pairs[169] = msg182;
        pairs[170] = msg183;
        pairs[171] = msg184;
        pairs[172] = msg185;
        pairs[173] = msg186;
        pairs[174] = msg187;
        pairs[175] = msg188;
        pairs[176] = msg189;
        pairs[177] = msg190;
        pairs[178] = msg191;
        pairs[179] = msg192;
        pairs[180] = msg193;
        pairs[181] = msg194;
        pairs[182] = msg195;
        pairs[183] = msg196;
        pairs[184] = msg197;
        pairs[185] = msg198;
        pairs[186] = msg199;
        pairs[187] = msg200;
        pairs[188] = msg201;
        pairs[189] = msg202;
        pairs[190] = msg203;
        pairs[191] = msg204;
        pairs[192] = msg205;
        pairs[193] = msg206;
        pairs[194] = msg207;
        pairs[195] = msg208;
        pairs[196] = msg209;
        pairs[197] = msg210;
        pairs[198] = msg211;
        pairs[199] = msg212;
        pairs[200] = msg213;
        pairs[201] = msg214;
        pairs[202] = msg215;
        pairs[203] = msg216;
        pairs[204] = msg217;
        pairs[205] = msg218;
        pairs[206] = msg219;
        pairs[207] = msg220;
        pairs[208] = msg221;
        pairs[209] = msg222;
        pairs[210] = msg223;
        pairs[211] = msg224;
        pairs[212] = msg225;
        pairs[213] = msg226;
        pairs[214] = msg227;
        pairs[215] = msg228;
        pairs[216] = msg229;
        pairs[217] = msg230;
        pairs[218] = msg231;
        pairs[219] = msg232;
        pairs[220] = msg233;
        pairs[221] = msg234;
        pairs[222] = msg235;
        pairs[223] = msg236;
        pairs[224] = msg237;
        pairs[225] = msg238;
        pairs[226] = msg239;
        pairs[227] = msg240;
        pairs[228] = msg241;
        pairs[229] = msg242;
        pairs[230] = msg243;
        pairs[231] = msg244;
        pairs[232] = msg245;
        pairs[233] = msg246;
        pairs[234] = msg247;
        pairs[235] = msg248;
        pairs[236] = msg249;
        pairs[237] = msg250;
        pairs[238] = msg251;
        pairs[239] = msg252;
        pairs[240] = msg253;
        pairs[241] = msg254;
        pairs[242] = msg255;
        pairs[243] = msg256;
        pairs[244] = msg257;
        pairs[245] = msg258;
        pairs[246] = msg259;
        pairs[247] = msg260;
        pairs[248] = msg261;
        pairs[249] = msg262;
        pairs[250] = msg263;
        pairs[251] = msg264;
        // msg267 takes the position msg265 would have, ahead of msg266. It adds no gap yet,
        // because msg265 is simply replaced by its alias.
        pairs[252] = msg267;
        pairs[253] = msg266;
        // Gap 14: slots 252 and 253 consumed msg265 (as msg267) and msg266, and msg267 itself is
        // not placed again.
        pairs[254] = msg268;
        pairs[255] = msg269;
        pairs[256] = msg270;
        pairs[257] = msg271;
        pairs[258] = msg272;
        pairs[259] = msg273;
        pairs[260] = msg274;
        pairs[261] = msg275;
        pairs[262] = msg276;
        pairs[263] = msg277;
        pairs[264] = msg278;
        pairs[265] = msg279;
        pairs[266] = msg280;
        pairs[267] = msg281;
        pairs[268] = msg282;
        pairs[269] = msg283;
        // msg289 stands in for msg284 here, so slots 270 to 274 run msg284, msg285, msg286,
        // msg287, msg288 in declaration order.
        pairs[270] = msg289;
        pairs[271] = msg285;
        pairs[272] = msg286;
        pairs[273] = msg287;
        pairs[274] = msg288;
        // Gap 15: msg289 was used at slot 270, so slot 275 takes msg290.
        pairs[275] = msg290;
        // msg317 stands in for msg291, keeping that pair between msg290 and msg292.
        pairs[276] = msg317;
        pairs[277] = msg292;
        pairs[278] = msg293;
        pairs[279] = msg294;
        pairs[280] = msg295;
        pairs[281] = msg296;
        pairs[282] = msg297;
        pairs[283] = msg298;
        pairs[284] = msg299;
        pairs[285] = msg300;
        pairs[286] = msg301;
        pairs[287] = msg302;
        pairs[288] = msg303;
        pairs[289] = msg304;
        pairs[290] = msg305;
        pairs[291] = msg306;
        pairs[292] = msg307;
        pairs[293] = msg308;
        pairs[294] = msg309;
        // msg336 stands in for msg331 at the position msg331 would take.
        pairs[295] = msg310;
        pairs[296] = msg311;
        pairs[297] = msg312;
        pairs[298] = msg313;
        pairs[299] = msg314;
        pairs[300] = msg315;
        pairs[301] = msg316;
        // Gap 16: msg317 was already placed at slot 276.
        pairs[302] = msg318;
        pairs[303] = msg319;
        pairs[304] = msg320;
        pairs[305] = msg321;
        pairs[306] = msg322;
        pairs[307] = msg323;
        pairs[308] = msg324;
        pairs[309] = msg325;
        pairs[310] = msg326;
        pairs[311] = msg327;
        pairs[312] = msg328;
        pairs[313] = msg329;
        pairs[314] = msg330;
        pairs[315] = msg336;
        pairs[316] = msg332;
        pairs[317] = msg333;
        pairs[318] = msg334;
        pairs[319] = msg335;
        // Gap 17: msg336 was already placed at slot 315. The gap stays 17 to the last slot.
        pairs[320] = msg337;
        pairs[321] = msg338;
        pairs[322] = msg339;
        pairs[323] = msg340;
        pairs[324] = msg341;
        pairs[325] = msg342;
        pairs[326] = msg343;
        pairs[327] = msg344;
        pairs[328] = msg345;
        pairs[329] = msg346;
        pairs[330] = msg347;
        pairs[331] = msg348;
        pairs[332] = msg349;
        pairs[333] = msg350;
        pairs[334] = msg351;
        pairs[335] = msg352;
        pairs[336] = msg353;
        pairs[337] = msg354;
        pairs[338] = msg355;
        pairs[339] = msg356;
        pairs[340] = msg357;
        pairs[341] = msg358;
        pairs[342] = msg359;
        pairs[343] = msg360;
        pairs[344] = msg361;
        pairs[345] = msg362;
        pairs[346] = msg363;
        pairs[347] = msg364;
        pairs[348] = msg365;
        pairs[349] = msg366;
        pairs[350] = msg367;
        pairs[351] = msg368;
        pairs[352] = msg369;
        pairs[353] = msg370;
        pairs[354] = msg371;
        pairs[355] = msg372;
        pairs[356] = msg373;
        pairs[357] = msg374;
        pairs[358] = msg375;
        pairs[359] = msg376;
        pairs[360] = msg377;
        pairs[361] = msg378;
        pairs[362] = msg379;
        pairs[363] = msg380;
        pairs[364] = msg381;
        pairs[365] = msg382;
        pairs[366] = msg383;
        pairs[367] = msg384;
        pairs[368] = msg385;
        pairs[369] = msg386;
        pairs[370] = msg387;
        pairs[371] = msg388;
        pairs[372] = msg389;
        pairs[373] = msg390;
        pairs[374] = msg391;
        pairs[375] = msg392;
        pairs[376] = msg393;
        pairs[377] = msg394;
        pairs[378] = msg395;
        pairs[379] = msg396;
        pairs[380] = msg397;
        pairs[381] = msg398;
        pairs[382] = msg399;
        pairs[383] = msg400;
        pairs[384] = msg401;
        pairs[385] = msg402;
        pairs[386] = msg403;
        pairs[387] = msg404;
        pairs[388] = msg405;
        pairs[389] = msg406;
        pairs[390] = msg407;
        pairs[391] = msg408;
        pairs[392] = msg409;
        pairs[393] = msg410;
        pairs[394] = msg411;
        pairs[395] = msg412;
        pairs[396] = msg413;
        pairs[397] = msg414;
        pairs[398] = msg415;
        pairs[399] = msg416;
        pairs[400] = msg417;
        pairs[401] = msg418;
        pairs[402] = msg419;
        pairs[403] = msg420;
        pairs[404] = msg421;
        pairs[405] = msg422;
        pairs[406] = msg423;
        pairs[407] = msg424;
        pairs[408] = msg425;
        pairs[409] = msg426;
        pairs[410] = msg427;
        pairs[411] = msg428;
        pairs[412] = msg429;
        pairs[413] = msg430;
        pairs[414] = msg431;
        pairs[415] = msg432;
        pairs[416] = msg433;
        pairs[417] = msg434;
        pairs[418] = msg435;
        pairs[419] = msg436;
        pairs[420] = msg437;
        pairs[421] = msg438;
        pairs[422] = msg439;
        pairs[423] = msg440;
        pairs[424] = msg441;
        pairs[425] = msg442;
        pairs[426] = msg443;
        pairs[427] = msg444;
        pairs[428] = msg445;
        pairs[429] = msg446;
        pairs[430] = msg447;
        pairs[431] = msg448;
        pairs[432] = msg449;
        pairs[433] = msg450;
        pairs[434] = msg451;
        pairs[435] = msg452;
        pairs[436] = msg453;
        pairs[437] = msg454;
        pairs[438] = msg455;
        pairs[439] = msg456;
        pairs[440] = msg457;
        pairs[441] = msg458;
        pairs[442] = msg459;
        pairs[443] = msg460;
        pairs[444] = msg461;
        pairs[445] = msg462;
        pairs[446] = msg463;
        pairs[447] = msg464;
        pairs[448] = msg465;
        pairs[449] = msg466;
        pairs[450] = msg467;
        pairs[451] = msg468;
        pairs[452] = msg469;
        pairs[453] = msg470;
        pairs[454] = msg471;
        pairs[455] = msg472;
        pairs[456] = msg473;
        pairs[457] = msg474;
        pairs[458] = msg475;
        pairs[459] = msg476;
        pairs[460] = msg477;
        pairs[461] = msg478;
        pairs[462] = msg479;
        pairs[463] = msg480;
        pairs[464] = msg481;
        pairs[465] = msg482;
        pairs[466] = msg483;
        pairs[467] = msg484;
        pairs[468] = msg485;
        pairs[469] = msg486;
        pairs[470] = msg487;
        pairs[471] = msg488;
        pairs[472] = msg489;
        pairs[473] = msg490;
        pairs[474] = msg491;
        pairs[475] = msg492;
        pairs[476] = msg493;
        pairs[477] = msg494;
        pairs[478] = msg495;
        pairs[479] = msg496;
        pairs[480] = msg497;
        pairs[481] = msg498;
        pairs[482] = msg499;
        pairs[483] = msg500;
        pairs[484] = msg501;
        pairs[485] = msg502;
        pairs[486] = msg503;
        pairs[487] = msg504;
        pairs[488] = msg505;
        pairs[489] = msg506;
        pairs[490] = msg507;
        pairs[491] = msg508;
        pairs[492] = msg509;
        pairs[493] = msg510;
        pairs[494] = msg511;
        pairs[495] = msg512;
        pairs[496] = msg513;
        pairs[497] = msg514;
        pairs[498] = msg515;
        pairs[499] = msg516;
        pairs[500] = msg517;
        pairs[501] = msg518;
        pairs[502] = msg519;
        pairs[503] = msg520;
        pairs[504] = msg521;
        pairs[505] = msg522;
        pairs[506] = msg523;
        pairs[507] = msg524;
        pairs[508] = msg525;
        pairs[509] = msg526;
        pairs[510] = msg527;
        pairs[511] = msg528;
        pairs[512] = msg529;
        pairs[513] = msg530;
        pairs[514] = msg531;
        pairs[515] = msg532;
        pairs[516] = msg533;
        pairs[517] = msg534;
        pairs[518] = msg535;
        pairs[519] = msg536;
        pairs[520] = msg537;
        pairs[521] = msg538;
        pairs[522] = msg539;
        pairs[523] = msg540;
        pairs[524] = msg541;
        pairs[525] = msg542;
        pairs[526] = msg543;
        pairs[527] = msg544;
        pairs[528] = msg545;
        pairs[529] = msg546;
        pairs[530] = msg547;
        pairs[531] = msg548;
        pairs[532] = msg549;
        pairs[533] = msg550;
        pairs[534] = msg551;
        pairs[535] = msg552;
        pairs[536] = msg553;
        pairs[537] = msg554;
        pairs[538] = msg555;
        pairs[539] = msg556;
        pairs[540] = msg557;
        pairs[541] = msg558;
        pairs[542] = msg559;
        pairs[543] = msg560;
        pairs[544] = msg561;
        pairs[545] = msg562;
        pairs[546] = msg563;
        pairs[547] = msg564;
        pairs[548] = msg565;
        pairs[549] = msg566;
        pairs[550] = msg567;
        pairs[551] = msg568;
        pairs[552] = msg569;
        pairs[553] = msg570;
        pairs[554] = msg571;
        pairs[555] = msg572;
        pairs[556] = msg573;
        pairs[557] = msg574;
        pairs[558] = msg575;
        pairs[559] = msg576;
        pairs[560] = msg577;
        pairs[561] = msg578;
        pairs[562] = msg579;
        pairs[563] = msg580;
        pairs[564] = msg581;
        pairs[565] = msg582;
        pairs[566] = msg583;
        pairs[567] = msg584;
        pairs[568] = msg585;
        pairs[569] = msg586;
        pairs[570] = msg587;
        pairs[571] = msg588;
        pairs[572] = msg589;
        pairs[573] = msg590;
        pairs[574] = msg591;
        pairs[575] = msg592;
        pairs[576] = msg593;
        pairs[577] = msg594;
        pairs[578] = msg595;
        pairs[579] = msg596;
        pairs[580] = msg597;
        pairs[581] = msg598;
        pairs[582] = msg599;
        pairs[583] = msg600;
        pairs[584] = msg601;
        pairs[585] = msg602;
        pairs[586] = msg603;
        pairs[587] = msg604;
        pairs[588] = msg605;
        pairs[589] = msg606;
        pairs[590] = msg607;
        pairs[591] = msg608;
        pairs[592] = msg609;
        pairs[593] = msg610;
        pairs[594] = msg611;
        pairs[595] = msg612;
        pairs[596] = msg613;
        pairs[597] = msg614;
        pairs[598] = msg615;
        pairs[599] = msg616;
        pairs[600] = msg617;
        pairs[601] = msg618;
        pairs[602] = msg619;
        pairs[603] = msg620;
        pairs[604] = msg621;
        pairs[605] = msg622;
        pairs[606] = msg623;
        pairs[607] = msg624;
        pairs[608] = msg625;
        pairs[609] = msg626;
        pairs[610] = msg627;
        pairs[611] = msg628;
        pairs[612] = msg629;
        pairs[613] = msg630;
        pairs[614] = msg631;
        pairs[615] = msg632;
        pairs[616] = msg633;
        pairs[617] = msg634;
        pairs[618] = msg635;
        pairs[619] = msg636;
        pairs[620] = msg637;
        pairs[621] = msg638;
        pairs[622] = msg639;
        pairs[623] = msg640;
        pairs[624] = msg641;
        pairs[625] = msg642;
        pairs[626] = msg643;
        pairs[627] = msg644;
        pairs[628] = msg645;
        pairs[629] = msg646;
        pairs[630] = msg647;
        pairs[631] = msg648;
        pairs[632] = msg649;
        pairs[633] = msg650;
        pairs[634] = msg651;
        pairs[635] = msg652;
        pairs[636] = msg653;
        pairs[637] = msg654;
        pairs[638] = msg655;
        pairs[639] = msg656;
        pairs[640] = msg657;
        pairs[641] = msg658;
        pairs[642] = msg659;
        pairs[643] = msg660;
        pairs[644] = msg661;
        pairs[645] = msg662;
        pairs[646] = msg663;
        pairs[647] = msg664;
        pairs[648] = msg665;
        pairs[649] = msg666;
        pairs[650] = msg667;
        pairs[651] = msg668;
        pairs[652] = msg669;
        pairs[653] = msg670;
        pairs[654] = msg671;
        pairs[655] = msg672;
        pairs[656] = msg673;
        pairs[657] = msg674;
        pairs[658] = msg675;
        pairs[659] = msg676;
        pairs[660] = msg677;
        pairs[661] = msg678;
        pairs[662] = msg679;
        pairs[663] = msg680;
        // Slot 664 is the last of the 665 slots. With the final gap of 17, 664 + 17 = 681, the
        // pair of msg681 under its alias msg682.
        pairs[664] = msg682;
        // Called only after all 665 slots are assigned, so no null from this array reaches mapOf.
        // strings is assigned here, before any LabeledItem is built.
        strings = MapsKt.mapOf(pairs);

        // Sized for exactly 59 entries, indices 0 to 58, all assigned below. Where two patterns
        // can both match one text, the more specific one has the lower index: pf[21] before
        // pf[22], pf[47] before pf[48], and pf[28], pf[38] and pf[49] before pf[58]. Raising the
        // size without assigning the new slot leaves a null in the array.
        LabeledItem[] pf = new LabeledItem[59];

        // The ^ and $ anchors make the pattern cover the whole message, not a piece of it. Group
        // 1, (.+), takes the start time as any non-empty text; group 2, (\\d+), takes the elapsed
        // minutes as digits only. With 09:30 and 12 in those places, the template yields démarré à
        // 09:30, 12 minutes écoulées. This French is its own fixed sentence, separate from msg70's
        // French.
        pf[0] = new LabeledItem(
                new Regex("^同一账号的另一端也在面试：电脑端从 (.+) 开始，已跑 (\\d+) 分钟。两端同时计时，不会重复扣点。$"),
                "L’ordinateur de ce compte est aussi en entretien (démarré à {1}, {2} minutes écoulées). Les deux comptent sur la même horloge ; pas de double facturation."
        );

        // Identical to pf[0] except for 手机端 in place of 电脑端, so a given message matches at most
        // one of the two. That lets the French say Un autre téléphone here and L'ordinateur there.
        pf[1] = new LabeledItem(
                new Regex("^同一账号的另一端也在面试：手机端从 (.+) 开始，已跑 (\\d+) 分钟。两端同时计时，不会重复扣点。$"),
                "Un autre téléphone de ce compte est aussi en entretien (démarré à {1}, {2} minutes écoulées). Les deux comptent sur la même horloge ; pas de double facturation."
        );

        // Group 1 is everything before the fixed tail 。草稿已保留；…. The template drops the full-width
        // 。 and writes an ASCII period after {1}. For 保存失败。草稿已保留；网络超时时请先检查列表是否已保存，再重试。 the output
        // begins 保存失败. Votre brouillon est conservé. The captured text goes into the French
        // unchanged by this entry.
        pf[2] = new LabeledItem(
                new Regex("^(.+)。草稿已保留；网络超时时请先检查列表是否已保存，再重试。$"),
                "{1}. Votre brouillon est conservé. En cas de délai réseau, vérifiez d'abord si la liste a été enregistrée, puis réessayez."
        );

        // Requires a full-width comma before 草稿已保留 and nothing after it. pf[2]'s longer form,
        // which uses 。 and continues past 保留, therefore never matches here. 发送失败，草稿已保留 gives 发送失败.
        // Votre brouillon est conservé.
        pf[3] = new LabeledItem(
                new Regex("^(.+)，草稿已保留$"),
                "{1}. Votre brouillon est conservé."
        );

        // The 6 is literal pattern text, not a group, so only messages reporting exactly six
        // retries match; 已重试 5 次 does not fit this entry. The template states 6 tentatives as
        // fixed French for the same reason.
        pf[4] = new LabeledItem(
                new Regex("^(.+)；已重试 6 次，请检查网络$"),
                "{1}. 6 tentatives effectuées ; vérifiez votre réseau."
        );

        // Group 2 must be digits followed by one space and 秒后自动重连 at the very end. For 连接中断，3
        // 秒后自动重连, group 1 is 连接中断 and group 2 is 3, giving 连接中断. Reconnexion automatique dans 3 s.
        // Group 1 may contain full-width commas of its own; the split is at the comma just before
        // the final digits.
        pf[5] = new LabeledItem(
                new Regex("^(.+)，(\\d+) 秒后自动重连$"),
                "{1}. Reconnexion automatique dans {2} s."
        );

        // The full-width parentheses （） are ordinary characters in the pattern; only the ASCII
        // parentheses around \\d+ form a group. 请求失败（3） gives Échec de la requête (3) with ASCII
        // parentheses in the French. A non-digit inside, as in 请求失败（超时）, does not match.
        pf[6] = new LabeledItem(
                new Regex("^请求失败（(\\d+)）$"),
                "Échec de la requête ({1})"
        );

        // Same shape as pf[6] for attachment uploads. The French adds a closing period that
        // pf[6]'s template omits, so the two read with different punctuation.
        pf[7] = new LabeledItem(
                new Regex("^附件上传失败（(\\d+)）$"),
                "Échec de l'envoi de la pièce jointe ({1})."
        );

        // Differs from pf[7] only in 加载 versus 上传, so the two cannot match the same text. The
        // digits-only group again rules out a word inside the parentheses.
        pf[8] = new LabeledItem(
                new Regex("^附件加载失败（(\\d+)）$"),
                "Impossible de charger la pièce jointe ({1})."
        );

        // The Chinese has no space between the number and sp, while the template inserts one: 字号
        // 16sp gives Taille du texte 16 sp. Only whole numbers fit, since the group is \\d+.
        pf[9] = new LabeledItem(
                new Regex("^字号 (\\d+)sp$"),
                "Taille du texte {1} sp"
        );

        // French sets a space before the percent sign, so 不透明度 80% gives Opacité 80 %. A decimal
        // such as 80.5% does not fit the \\d+ group.
        pf[10] = new LabeledItem(
                new Regex("^不透明度 (\\d+)%$"),
                "Opacité {1} %"
        );

        // The digits are followed directly by s with no space, then a space and 后重发. 59s 后重发 gives
        // Renvoi dans 59 s: the French moves the number after dans and adds the space before s.
        pf[11] = new LabeledItem(
                new Regex("^(\\d+)s 后重发$"),
                "Renvoi dans {1} s"
        );

        // Group 1 takes the rest of the text after the first full-width colon, so a name
        // containing its own colons is kept whole. 面试项目：后端：二面 gives Projet d'entretien : 后端：二面,
        // and only the colon the template writes is spaced.
        pf[12] = new LabeledItem(
                new Regex("^面试项目：(.+)$"),
                "Projet d'entretien : {1}"
        );

        // The pattern ends with 。 after 同步中, so it cannot collide with pf[37], whose text must end
        // in 同步中 itself. Group 1 is the text between the fixed first sentence and ：同步中。, for
        // example 余额.
        pf[13] = new LabeledItem(
                new Regex("^手动回答按面试分钟使用额度，完成或取消后自动暂停计时。(.+)：同步中。$"),
                "Les questions manuelles utilisent les minutes d'entretien et mettent le chrono en pause une fois terminées ou annulées. {1} : synchronisation."
        );

        // Sibling of pf[13] for when a number replaces 同步中. Group 1 is greedy, so the split falls
        // at the last full-width colon: for …计时。余额：25 点。, group 1 is 余额 and group 2 is 25, giving
        // … 余额 : 25 min. The closing 。 keeps this text away from pf[38] and pf[58].
        pf[14] = new LabeledItem(
                new Regex("^手动回答按面试分钟使用额度，完成或取消后自动暂停计时。(.+)：(.+) 点。$"),
                "Les questions manuelles utilisent les minutes d'entretien et mettent le chrono en pause une fois terminées ou annulées. {1} : {2} min."
        );

        // The corner brackets 「」 are literal and become « » with inner spaces in the French.
        // Because .+ is greedy, a name that itself contains 」 is still captured whole, as long as
        // the text ends with the fixed sentence.
        pf[15] = new LabeledItem(
                new Regex("^「(.+)」的本机面试历史和收藏也将删除，无法恢复。$"),
                "Les entretiens et les réponses enregistrées pour « {1} » sur ce téléphone seront aussi supprimés. Action irréversible."
        );

        // Four digit groups, copied into the template in the same order. 3 / 50 条 · 1200 / 20000 字
        // · 与电脑端同步 gives 3 / 50 entrées · 1200 / 20000 caractères · Synchronisé avec l'ordinateur.
        // The numbers are copied as captured, so 20000 gets no thousands space.
        pf[16] = new LabeledItem(
                new Regex("^(\\d+) / (\\d+) 条 · (\\d+) / (\\d+) 字 · 与电脑端同步$"),
                "{1} / {2} entrées · {3} / {4} caractères · Synchronisé avec l'ordinateur"
        );

        // 「(.+)」 captures the item title. The French puts the title first, « {1} » sera supprimé…;
        // numbered placeholders allow that reordering without touching the pattern.
        pf[17] = new LabeledItem(
                new Regex("^将从云端删除「(.+)」，其他设备也会同步此更改。$"),
                "« {1} » sera supprimé du cloud et synchronisé sur vos autres appareils."
        );

        // Differs from pf[19] only in 记录 versus 收藏, so a given message matches exactly one of
        // them, and the French can say compte rendu or réponse enregistrée.
        pf[18] = new LabeledItem(
                new Regex("^没有找到「(.+)」相关的记录。$"),
                "Aucun compte rendu ne correspond à « {1} »."
        );

        // An empty search term yields 没有找到「」相关的收藏。, which does not match, because (.+) needs at
        // least one character between the brackets.
        pf[19] = new LabeledItem(
                new Regex("^没有找到「(.+)」相关的收藏。$"),
                "Aucune réponse enregistrée ne correspond à « {1} »."
        );

        // Matches only a bare digit count and unit: 45 分钟 gives 45 min. 剩余 45 分钟 fails the ^
        // anchor here and fits pf[30]; 5 分钟前 fails the $ anchor and fits pf[45].
        pf[20] = new LabeledItem(
                new Regex("^(\\d+) 分钟$"),
                "{1} min"
        );

        // No group, so this matches the literal text 1 天 only. That text also fits pf[22]'s (\\d+)
        // 天, where it would come out as 1 jours, so this singular entry has the lower index.
        pf[21] = new LabeledItem(
                new Regex("^1 天$"),
                "1 jour"
        );

        // Every other whole number of days: 30 天 gives 30 jours. 0 天 also fits here and gives 0
        // jours.
        pf[22] = new LabeledItem(
                new Regex("^(\\d+) 天$"),
                "{1} jours"
        );

        // Bare seconds: 30 秒 gives 30 s. Longer texts that end in seconds, like msg42's filled 已录
        // 12 秒 or pf[50]'s 请 30 秒后再试, do not match because of the anchors.
        pf[23] = new LabeledItem(
                new Regex("^(\\d+) 秒$"),
                "{1} s"
        );

        // 3 个回答 gives 3 réponses, the same French that pf[35] gives for 回答 3 条, so the two Chinese
        // counting forms read alike in French. The group is digits only.
        pf[24] = new LabeledItem(
                new Regex("^(\\d+) 个回答$"),
                "{1} réponses"
        );

        // In Java source, \\\n is a backslash followed by a real newline, and in the pattern an
        // escaped newline matches a newline. [\\s\\S]* matches any characters, line breaks
        // included, and may be empty. 问题：A\n回答：B gives Question : A\nRéponse : B. Group 1 is
        // greedy, so with two 回答： lines, as in 问题：A\n回答：B\n回答：C, group 1 is A\n回答：B and group 2 is
        // C.
        pf[25] = new LabeledItem(
                new Regex("^问题：([\\s\\S]*)\\\n回答：([\\s\\S]*)$"),
                "Question : {1}\nRéponse : {2}"
        );

        // The full-width parentheses are literal and the group inside is digits only.
        // 检测到新版本可用（245） gives La version 245 est disponible., while a dotted version string inside
        // the parentheses does not match.
        pf[26] = new LabeledItem(
                new Regex("^检测到新版本可用（(\\d+)）$"),
                "La version {1} est disponible."
        );

        // Unlike pf[26], this takes any text after 版本 and a space, so a dotted string such as
        // a.b.c is kept whole and gives Version a.b.c.
        pf[27] = new LabeledItem(
                new Regex("^版本 (.+)$"),
                "Version {1}"
        );

        // 剩余 and 还剩 both mean remaining, and 点 and 分钟 are both rendered as min, so pf[28] to
        // pf[31] all produce {1} min restantes. 剩余 30 点 gives 30 min restantes here. The same text
        // also fits pf[58], which would give 剩余 30 min; pf[58] has the last index.
        pf[28] = new LabeledItem(
                new Regex("^剩余 (.+) 点$"),
                "{1} min restantes"
        );

        // The 还剩 form of pf[28]. Group 1 is .+, so amounts such as 12.5 are accepted, unlike the
        // \\d+ groups elsewhere.
        pf[29] = new LabeledItem(
                new Regex("^还剩 (.+) 点$"),
                "{1} min restantes"
        );

        // 剩余 30 分钟 gives 30 min restantes. pf[20] needs the digits first, pf[32] needs a
        // full-width colon and pf[33] a spaced middle dot, so none of those catches this text.
        pf[30] = new LabeledItem(
                new Regex("^剩余 (.+) 分钟$"),
                "{1} min restantes"
        );

        // The last of the four remaining-time forms. All four share one French template, so
        // rewording it means editing four entries.
        pf[31] = new LabeledItem(
                new Regex("^还剩 (.+) 分钟$"),
                "{1} min restantes"
        );

        // Group 1 is greedy, so the split falls at the last full-width colon: A：B：10 分钟 gives
        // group 1 A：B and group 2 10, output A：B : 10 min. The template spaces the colon it
        // writes, but a colon inside group 1 keeps its full-width form.
        pf[32] = new LabeledItem(
                new Regex("^(.+)：(.+) 分钟$"),
                "{1} : {2} min"
        );

        // The same idea with a spaced middle dot as the separator. The last ' · ' before the
        // number decides the split, so A · B · 30 分钟 gives group 1 A · B and group 2 30.
        pf[33] = new LabeledItem(
                new Regex("^(.+) · (.+) 分钟$"),
                "{1} · {2} min"
        );

        // 转写 3 条 gives 3 lignes de transcription. The number moves to the front because French
        // puts the count before the noun.
        pf[34] = new LabeledItem(
                new Regex("^转写 (\\d+) 条$"),
                "{1} lignes de transcription"
        );

        // 回答 3 条 gives 3 réponses. 条 is a Chinese counting word with no French counterpart, so the
        // template has nothing for it.
        pf[35] = new LabeledItem(
                new Regex("^回答 (\\d+) 条$"),
                "{1} réponses"
        );

        // Group 1 is .+ rather than digits, so 延迟 12.5ms gives Latence : 12.5 ms. The French adds
        // a label colon and a space before ms.
        pf[36] = new LabeledItem(
                new Regex("^延迟 (.+)ms$"),
                "Latence : {1} ms"
        );

        // Text of the form label：同步中, such as 余额：同步中, gives 余额 : synchronisation. pf[13] has the
        // same ending followed by 。, so the two never both match.
        pf[37] = new LabeledItem(
                new Regex("^(.+)：同步中$"),
                "{1} : synchronisation"
        );

        // 余额：30 点 fits both this entry and pf[58], with different results. Here group 1 is 余额 and
        // group 2 is 30, giving 余额 : 30 min. pf[58] would take 余额：30 as group 1 and keep the
        // full-width colon, giving 余额：30 min. This entry has the lower index.
        pf[38] = new LabeledItem(
                new Regex("^(.+)：(.+) 点$"),
                "{1} : {2} min"
        );

        // 「(.+)」 is greedy, so a quoted topic containing 」 is still captured whole. 顺着「缓存」往下问
        // gives Continuer sur « 缓存 ».
        pf[39] = new LabeledItem(
                new Regex("^顺着「(.+)」往下问$"),
                "Continuer sur « {1} »"
        );

        // The percent form of the font-size readout: 当前字号 120% gives Taille du texte 120 %. This
        // entry and pf[43] exclude each other, because pf[43]'s (\\d+)$ cannot end on %, and this
        // one requires it.
        pf[40] = new LabeledItem(
                new Regex("^当前字号 (\\d+)%$"),
                "Taille du texte {1} %"
        );

        // The ASCII parentheses are escaped as \\( and \\), so they are literal characters and not
        // a group; only (.+) captures. 问题内容 (识别中...) gives 问题内容 (écoute…).
        pf[41] = new LabeledItem(
                new Regex("^(.+) \\(识别中...\\)$"),
                "{1} (écoute…)"
        );

        // Two greedy groups inside full-width parentheses, split at the last ' · '. 重新连接上次的电脑（A ·
        // B · C） gives group 1 A · B and group 2 C.
        pf[42] = new LabeledItem(
                new Regex("^重新连接上次的电脑（(.+) · (.+)）$"),
                "Se reconnecter au dernier ordinateur ({1} · {2})"
        );

        // 当前字号 18 gives Taille du texte 18. A value like 18sp does not fit, because the group must
        // be followed directly by the end of the text; the sp form without 当前 belongs to pf[9].
        pf[43] = new LabeledItem(
                new Regex("^当前字号 (\\d+)$"),
                "Taille du texte {1}"
        );

        // Group 1 takes whatever follows 配对码 and a space, so a code of any length or characters is
        // carried over: 将连接配对码 AB12CD gives Connexion avec le code AB12CD.
        pf[44] = new LabeledItem(
                new Regex("^将连接配对码 (.+)$"),
                "Connexion avec le code {1}"
        );

        // Relative time in minutes: 5 分钟前 gives il y a 5 min. The trailing 前 plus the $ anchor
        // keep this text away from pf[20], which needs 分钟 at the very end.
        pf[45] = new LabeledItem(
                new Regex("^(\\d+) 分钟前$"),
                "il y a {1} min"
        );

        // The hour form of pf[45]: 2 小时前 gives il y a 2 h. French places il y a before the number,
        // where Chinese puts 前 after the unit.
        pf[46] = new LabeledItem(
                new Regex("^(\\d+) 小时前$"),
                "il y a {1} h"
        );

        // Literal text with no group. It also fits pf[48], where group 1 would be 等待语音 and the
        // output would keep that Chinese word. This entry has the lower index and gives fully
        // French text.
        pf[47] = new LabeledItem(
                new Regex("^实时转写 · 等待语音$"),
                "Transcription en direct · En attente de la parole"
        );

        // Any other status after 实时转写 and the spaced dot, inserted as captured: 实时转写 · 已连接 gives
        // Transcription en direct · 已连接.
        pf[48] = new LabeledItem(
                new Regex("^实时转写 · (.+)$"),
                "Transcription en direct · {1}"
        );

        // Overlaps pf[58] with the same result for this separator. A · 30 点 gives A · 30 min here
        // (group 1 A, group 2 30). Under pf[58], group 1 is A · 30, which also gives A · 30 min,
        // since both templates copy the text before the number unchanged.
        pf[49] = new LabeledItem(
                new Regex("^(.+) · (.+) 点$"),
                "{1} · {2} min"
        );

        // 请 30 秒后再试 gives Réessayez dans 30 secondes. The French spells out secondes where pf[23]
        // abbreviates to s.
        pf[50] = new LabeledItem(
                new Regex("^请 (\\d+) 秒后再试$"),
                "Réessayez dans {1} secondes."
        );

        // The count of remaining attempts sits inside literal full-width parentheses. 验证码错误（还可尝试 2
        // 次） gives Code incorrect. 2 tentatives restantes.
        pf[51] = new LabeledItem(
                new Regex("^验证码错误（还可尝试 (\\d+) 次）$"),
                "Code incorrect. {1} tentatives restantes."
        );

        // Only the name inside 「」 is kept. The parenthesised detail and any tail are matched by .*
        // with no group, so the French leaves them out. 今日「转写」已达上限（3/3），请明天再试 gives La limite du
        // jour pour 转写 est atteinte. Réessayez demain. Both .* parts may be empty.
        pf[52] = new LabeledItem(
                new Regex("^今日「(.+)」已达上限（.*）.*$"),
                "La limite du jour pour {1} est atteinte. Réessayez demain."
        );

        // Two groups inside a fixed sentence: the VIP minutes left, then the balance in 点, which
        // the French again renders as min. 还可用 40 分钟 with 余额 120 点 gives Il reste 40 minutes VIP …
        // solde actuel : 120 min.
        pf[53] = new LabeledItem(
                new Regex("^VIP 本周期还可用 (.+) 分钟；超出后自动使用账户分钟，当前余额 (.+) 点。$"),
                "Il reste {1} minutes VIP pour ce cycle. Ensuite, les minutes du compte seront utilisées ; solde actuel : {2} min."
        );

        // A single group for the balance. The full-width semicolon in the middle is literal, and
        // the closing 。 must be present for a match.
        pf[54] = new LabeledItem(
                new Regex("^VIP 本周期额度已用完，继续使用需扣账户分钟；余额 (.+) 点。$"),
                "Le quota VIP de ce cycle est épuisé. La suite sera décomptée des minutes du compte ; solde : {1} min."
        );

        // Everything after 不扣账户分钟； is matched by .* and discarded, and the template supplies its
        // own fixed French for that part. Rewording the Chinese after the semicolon therefore
        // changes nothing in the output, while rewording the part before it stops the match.
        pf[55] = new LabeledItem(
                new Regex("^账户分钟已用完，本场面试最多还可继续 (.+) 分钟，不扣账户分钟；.*$"),
                "Les minutes du compte sont épuisées. Cet entretien peut continuer jusqu'à {1} minutes de plus sans décompter les minutes du compte. Attendez la réinitialisation du quota VIP ou achetez un pack de minutes avant le prochain entretien."
        );

        // No group at all: only the opening clause up to ； is fixed and the rest is .*, so the
        // French is one complete fixed message whatever follows.
        pf[56] = new LabeledItem(
                new Regex("^账户分钟不多了，建议提前购买；.*$"),
                "Il vous reste peu de minutes sur votre compte. Pensez à acheter un pack à l'avance ; lorsque le quota et les minutes seront épuisés, attendez la réinitialisation du quota ou achetez un pack de minutes avant le prochain entretien."
        );

        // A fully literal sentence with no group, so the template has no {n}. The anchors mean the
        // whole text must match character for character, including the full-width comma and
        // period.
        pf[57] = new LabeledItem(
                new Regex("^账户分钟已用完，购买分钟包后可立即继续，已有内容保留。$"),
                "Les minutes du compte sont épuisées. Achetez un pack de minutes pour continuer immédiatement ; le contenu existant est conservé."
        );

        // The broadest 点 entry: any non-empty text, then a space and 点 at the end, with everything
        // before the space inserted as captured. It has the highest index, after pf[28], pf[29],
        // pf[38] and pf[49], whose texts it also matches. 30 点 alone gives 30 min.
        pf[58] = new LabeledItem(
                new Regex("^(.+) 点$"),
                "{1} min"
        );

        // Called only after all 59 slots are assigned, so no null from this array reaches listOf.
        // The array keeps the index order described above, with the specific entries before the
        // broad ones.
        patterns = CollectionsKt.listOf(pf);
    }
}
